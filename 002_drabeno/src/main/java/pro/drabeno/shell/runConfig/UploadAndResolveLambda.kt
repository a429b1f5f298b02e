/*
 * Upload step for a target environment that receives the prepared environment with a progress
 * indicator and completes a deferred path once the root is uploaded.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.target.TargetEnvironment
import com.intellij.execution.target.TargetEnvironment.UploadRoot
import com.intellij.execution.target.TargetProgressIndicator
import com.intellij.execution.target.value.DeferredTargetValue

/**
 * Uploads the volume of [uploadRoot] and resolves [resolvedValue] with its target path.
 */
private class UploadAndResolveLambda(
    private val uploadRoot: UploadRoot,
    private val resolvedValue: DeferredTargetValue
) : (Pair<TargetEnvironment, TargetProgressIndicator>) -> Unit {

    fun uploadAndResolve(value: Pair<TargetEnvironment, TargetProgressIndicator>) {
        val (value: TargetEnvironment, value2: TargetProgressIndicator) = value
        // getValue throws if the environment holds no volume for this root.
        val targetPath = value.uploadVolumes.getValue(uploadRoot)
        val s = targetPath.resolveTargetPath(".")
        targetPath.upload(".", value2)
        // The path is computed before the upload, but the deferred value is resolved only after
        // upload returns, so consumers do not get it before the upload call completes.
        resolvedValue.resolve(s)
    }

    override fun invoke(p1: Pair<TargetEnvironment, TargetProgressIndicator>) {
        uploadAndResolve(p1)
    }
}
