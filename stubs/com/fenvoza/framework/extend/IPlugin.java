// Stand-in for the CMS framework: a plug-in, started by the host through java.util.ServiceLoader.
package com.fenvoza.framework.extend;

public interface IPlugin {
	void start();
}
