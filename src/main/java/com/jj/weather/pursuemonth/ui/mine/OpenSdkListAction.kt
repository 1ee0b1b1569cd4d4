/*
 * Opens the third-party SDK list page, key sdk_list_agreement, on the activity reached through
 * SdkListClick when invoked.
 */
package com.jj.weather.pursuemonth.ui.mine

import codec.base.core.web.agreement.view.AgreementPages

class OpenSdkListAction(val click: SdkListClick) : () -> Unit {

    override fun invoke() {
        // Same page opener as the agreements; only the key and title differ.
        AgreementPages.instance.open(
            click.activity,
            "sdk_list_agreement",
            "第三方SDK列表"
        )
    }
}
