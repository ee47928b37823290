/*
 * Supplies view models for an Application: whatever class is asked for, it builds a
 * FileBrowserViewModel with that application.
 */
package factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.browser.FileBrowserViewModel

class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FileBrowserViewModel(application) as T
}
