package com.obmedor.cnbdjjd.pwjdjd

/** The solar-term service's list answer (jieqi/query). */
class QueryResult
