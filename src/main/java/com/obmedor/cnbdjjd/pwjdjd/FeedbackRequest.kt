package com.obmedor.cnbdjjd.pwjdjd

/** Feedback sent to the app server (feedback/add.json): the user's text and, optionally, how to reach them. */
data class FeedbackRequest(val content: String, val contact: String)
