/*
 * Opens the personal-data list page, key detailed_list_agreement, on the activity held by its
 * DetailedListClick.
 */
package com.jj.weather.pursuemonth.ui.mine

import codec.base.core.web.agreement.view.AgreementPages

class OpenDetailedListAction(val click: DetailedListClick) : () -> Unit {

    override fun invoke() {
        AgreementPages.instance.open(
            click.activity,
            "detailed_list_agreement",
            "收集个人信息明示清单"
        )
    }
}
