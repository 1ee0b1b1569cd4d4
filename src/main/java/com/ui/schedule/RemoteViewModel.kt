package com.ui.schedule

import app.recognize.repository.RemoteRepository
import com.jj.weather.pursuemonth.vm.base.BaseViewModel

/** Keeps the remote repository (the server's data source) for the screens built on it. */
class RemoteViewModel(val remoteRepository: RemoteRepository) : BaseViewModel()
