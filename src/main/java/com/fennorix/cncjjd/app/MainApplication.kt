/*
 * Process-wide set-up. On creation the app stores itself in holder, registers ActivityStack for
 * activity lifecycle callbacks, registers ClearActivityReceiver and initialises notifications,
 * then restarts Koin with appModule. Each definition either builds its type directly or hands off
 * to one of the Factory objects, which resolve their own dependencies from the scope they are
 * given.
 */
package com.fennorix.cncjjd.app

import android.app.Application
import app.ui.notify.NotificationHelper
import com.jj.weather.pursuemonth.notify.ClearActivityReceiver
import common.activity.ActivityStack
import com.domain.usecase.FeedbackUseCase
import com.domain.usecase.UpdateUseCase
import com.galrelix.schedule.FirstLocationViewModel
import com.jj.weather.pursuemonth.repository.datasource.YXRemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The application: keeps itself as [holder] and starts Koin with the app's definitions. */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so any code that reads holder, such as ToastHelper, finds it
        // from here on. A read before this point throws, because holder is lateinit.
        holder = this
        registerActivityLifecycleCallbacks(ActivityStack)
        ClearActivityReceiver.register(this)
        NotificationHelper.initNotification(this)
        // A new Application (a new process, or a test's) starts from an empty container.
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            modules(appModule)
        }
    }

    companion object {
        lateinit var holder: Application

        /** The Koin definitions of this package and those they get(). */
        val appModule = module {
            // single: one YXRemoteDataSource for the whole container, shared by every definition
            // that gets it.
            single { YXRemoteDataSource() }
            // factory: a new use case on each request. Each get() resolves the constructor's
            // argument type from this container.
            factory { FeedbackUseCase(get()) }
            factory { UpdateUseCase(get()) }
            // The Factory objects take the scope (this) and the parameters, matching the shape of
            // Koin's definition lambda.
            factory { params -> RemoteRepositoryFactory(this, params) }
            viewModel { params -> UpdateViewModelFactory(this, params) }
            viewModel { params -> RemoteViewModelFactory(this, params) }
            viewModel { FirstLocationViewModel() }
            factory { params -> CameraRepositoryFactory(this, params) }
            viewModel { params -> RecognizeViewModelFactory(this, params) }
            // A factory, so each ScheduleViewModel resolved through ScheduleViewModelFactory gets
            // its own new ScheduleRepository.
            factory { params -> ScheduleRepositoryFactory(this, params) }
            viewModel { params -> ScheduleViewModelFactory(this, params) }
        }
    }
}
