/*
 * Builds ScheduleViewModel with the ScheduleRepository resolved from the scope. MainApplication
 * registers that repository as a factory, so each view model gets its own repository and its own
 * lazy database handle.
 */
package com.fennorix.cncjjd.app

import com.galbetor.pdjjdjd.ScheduleRepository
import com.galrelix.schedule.ScheduleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes Scope and DefinitionParameters to match Koin's definition signature, so it can be
 * registered directly.
 */
object ScheduleViewModelFactory :
    Function2<Scope, DefinitionParameters, ScheduleViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ScheduleViewModel {
        return ScheduleViewModel(
            repository = scope.get<ScheduleRepository>()
        )
    }
}
