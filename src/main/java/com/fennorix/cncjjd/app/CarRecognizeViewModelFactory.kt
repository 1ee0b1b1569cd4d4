package com.fennorix.cncjjd.app

import com.galrelix.schedule.CarRecognizeViewModel
import app.recognize.repository.DecisionStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Holds no state; each call asks the given scope for DecisionStore, so its lifetime follows that
 * registration.
 */
object CarRecognizeViewModelFactory :
    Function2<Scope, DefinitionParameters, CarRecognizeViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CarRecognizeViewModel {
        return CarRecognizeViewModel(
            decisionStore = scope.get<DecisionStore>()
        )
    }
}
