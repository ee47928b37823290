package app.extract

import com.syvelix.file.reader.android.rar.extractor.activities.CompressedFileActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Hands every listing the view model publishes to a FileListLoader, for as long as the scope lives.
 */
class LoadFilesBlock(private val activity: CompressedFileActivity) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Each listing the flow emits gets a fresh FileListLoader. Collecting ends only when the
        // flow completes or the scope is cancelled.
        activity.viewModel.files.collect { files -> (FileListLoader(activity, null) as suspend (Any?) -> Any?).invoke(files) }
    }
}
