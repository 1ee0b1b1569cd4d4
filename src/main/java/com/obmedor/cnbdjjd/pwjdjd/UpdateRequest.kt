package com.obmedor.cnbdjjd.pwjdjd

/** The update-check request (configInfo/list.json). */
class UpdateRequest
