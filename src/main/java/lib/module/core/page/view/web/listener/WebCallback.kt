package lib.module.core.page.view.web.listener

/** What a caller of the in-app web page hands it to hear back from it (WebViewActivity.setCallback). */
interface WebCallback
