merge into ZCSite key (ID) values (14, 'Test', 'http://test.site/', '{"WeiXinAppID":"wx14","WeiXinAppSecret":"secret14","WeiXinToken":"token14"}');
merge into ZCSite key (ID) values (15, 'Refused', 'http://test.site/', '{"WeiXinAppID":"wx14","WeiXinAppSecret":"wrong"}');
merge into ZCSite key (ID) values (16, 'Other', 'http://test.site/', '{"WeiXinAppID":"wx14","WeiXinAppSecret":"secret14"}');
merge into ZCContent key (ID) values (101, 14, 'First', 'Ann', 'One', 'a/101.html');
merge into ZCContent key (ID) values (102, 14, 'Second', 'Bob', 'Two', 'a/102.html');
