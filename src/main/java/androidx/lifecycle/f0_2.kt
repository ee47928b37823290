package androidx.lifecycle

/**
 * A zip job's progress, followed by the zip dialog's [T] while its screen is active.
 */
class f0_2<T : Observer<Int>> : MutableLiveData<Int>() {
    /**
     * Sets the progress from any thread.
     */
    fun setProgress(progress: Int) = postValue(progress)

    /**
     * Lets [observer] follow the progress while [owner] is active.
     */
    fun d(owner: LifecycleOwner, observer: T) = observe(owner, observer)
}
