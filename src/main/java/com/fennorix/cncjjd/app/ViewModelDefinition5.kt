package com.fennorix.cncjjd.app

import com.galrelix.schedule.CarRecognizeViewModel
import app.recognize.repository.CameraRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Holds no state; each call asks the given scope for CameraRepository, so its lifetime follows that
 * registration.
 */
object ViewModelDefinition5 :
    Function2<Scope, DefinitionParameters, CarRecognizeViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CarRecognizeViewModel {
        return CarRecognizeViewModel(
            decisionStore = scope.get<CameraRepository>()
        )
    }
}
