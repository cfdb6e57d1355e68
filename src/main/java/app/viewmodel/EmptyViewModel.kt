package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Declares no state.
 */
class EmptyViewModel : ViewModel()
