package pro.drabeno.shell

internal class StatusFetchLambda(private val service: BashProjectService) {

    // Shell failures are logged as warnings, anything else as errors; both yield null.
    suspend operator fun invoke(): WorkingPathProvider? {
        return try {
            service.frameContextLoader.load()
        } catch (e: ShellException) {
            Logs.logger.warn(e)
            null
        } catch (e: Exception) {
            Logs.logger.error(e)
            null
        }
    }
}
