package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Declares no state; internal, so visible only within this module.
 */
internal class EmptyViewModel : ViewModel()
