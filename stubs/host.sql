-- Stand-in for the CMS host's tables: sites, contents and ID counters.
create table if not exists ZCSite (ID bigint primary key, Name varchar, URL varchar, ConfigProps varchar);
create table if not exists ZCContent (ID bigint primary key, SiteID bigint, Title varchar, Author varchar, Summary varchar, Path varchar);
create table if not exists ZDMaxNo (NoType varchar primary key, MaxValue bigint);
