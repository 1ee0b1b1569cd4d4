/*
 * Builds the RemoteViewModel for MainApplication's viewModel definition, passing the
 * RemoteRepository resolved from the given scope as its only constructor argument. The repository
 * is resolved afresh on every invoke.
 */
package com.fennorix.cncjjd.app

import app.recognize.repository.RemoteRepository
import com.ui.schedule.RemoteViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RemoteViewModelFactory :
    Function2<Scope, DefinitionParameters, RemoteViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RemoteViewModel {
        // Koin throws here if no RemoteRepository definition is reachable from this scope.
        return RemoteViewModel(
            scope.get<RemoteRepository>()
        )
    }
}
