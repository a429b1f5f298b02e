/*
 * Suspends the frames of the frame source that BashProjectService returns for service.
 */
package pro.drabeno.shell

internal class StartCoroutine(private val service: BashProjectService) {
    suspend fun invokeSuspend() {
        BashProjectService.frameSource(
            service
        ).suspendFrames()
    }
}
