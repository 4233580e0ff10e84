// Stand-in for the CMS framework's JSON array.
package com.fenvoza.framework.json;

import java.util.ArrayList;

public class JSONArray extends ArrayList<Object> {
}
