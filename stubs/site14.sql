-- Sample sites of the CMS host stand-in: site 14, whose app ID and secret the WeiXin API stand-in accepts.
merge into ZCSite key (ID) values (14, 'WeiXin', 'http://localhost:8080/', '{"WeiXinAppID":"wx14","WeiXinAppSecret":"secret14","WeiXinToken":"token14"}');
