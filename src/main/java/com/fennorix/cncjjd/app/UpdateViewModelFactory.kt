/*
 * Builds the UpdateViewModel for MainApplication's viewModel definition, with an UpdateUseCase
 * resolved from the scope. MainApplication registers that use case as a factory, so each view
 * model receives a fresh one.
 */
package com.fennorix.cncjjd.app

import com.domain.usecase.UpdateUseCase
import com.ui.schedule.UpdateViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Fits Koin's definition shape; parameters are ignored, so injected arguments never reach this
 * view model.
 */
object UpdateViewModelFactory :
    Function2<Scope, DefinitionParameters, UpdateViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UpdateViewModel {
        return UpdateViewModel(
            updateUseCase = scope.get<UpdateUseCase>()
        )
    }
}
