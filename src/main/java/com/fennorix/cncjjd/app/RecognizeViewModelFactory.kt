/*
 * Builds the RecognizeViewModel for MainApplication's viewModel definition. Koin throws when no
 * CameraRepository definition can be reached from the given scope.
 */
package com.fennorix.cncjjd.app

import com.galrelix.schedule.RecognizeViewModel
import app.recognize.repository.CameraRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Holds no state; each call asks the given scope for CameraRepository, so its lifetime follows that
 * registration.
 */
object RecognizeViewModelFactory :
    Function2<Scope, DefinitionParameters, RecognizeViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RecognizeViewModel {
        return RecognizeViewModel(
            cameraRepository = scope.get<CameraRepository>()
        )
    }
}
