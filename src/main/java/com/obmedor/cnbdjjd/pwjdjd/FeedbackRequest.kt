package com.obmedor.cnbdjjd.pwjdjd

/** Feedback sent to the app server (feedback/add.json). */
class FeedbackRequest
