/*
 * Extends Job with a way to attach a ChildJob to this job.
 */
package obfuscated.cache.pages

interface CancellableJob : Job {
    public fun attachHandle(child: ChildJob)
}
