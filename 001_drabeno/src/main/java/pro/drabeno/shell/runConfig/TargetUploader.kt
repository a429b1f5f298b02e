package pro.drabeno.shell.runConfig

import com.intellij.execution.target.LanguageRuntimeType
import com.intellij.execution.target.TargetEnvironment
import com.intellij.execution.target.TargetEnvironmentConfiguration
import com.intellij.execution.target.TargetEnvironmentRequest
import com.intellij.execution.target.TargetProgressIndicator
import com.intellij.execution.target.value.DeferredTargetValue
import com.intellij.execution.target.value.TargetValue
import com.intellij.util.text.nullize
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import java.nio.file.Path
import java.util.concurrent.TimeUnit

internal class TargetUploader {
  /**
   * Resolved once, by complete; every upload callback chained onto it with then waits until the
   * environment and progress indicator exist.
   */
  private val environmentPromise = AsyncPromise<Pair<TargetEnvironment, TargetProgressIndicator>>()
  /**
   * Each upload* call appends one chained promise here, and complete later waits on them in
   * insertion order; the list itself is a plain, unsynchronized mutable list.
   */
  private val pendingUploads = mutableListOf<Promise<Unit>>()

  /**
   * Set only in the finally block of complete, so it turns true even when a wait throws.
   */
  @Volatile
  var isDone = false
    private set

  /**
   * Resolving environmentPromise releases all chained uploads; each is then waited on for up to 60
   * seconds in turn, so the total wait can reach 60 seconds times the number of uploads.
   */
  fun complete(targetEnvironment: TargetEnvironment, progressIndicator: TargetProgressIndicator) {
    try {
      environmentPromise.setResult(Pair(targetEnvironment, progressIndicator))
      // If one blockingGet throws, the loop stops and later uploads are not waited on.
      for (upload in pendingUploads) {
        upload.blockingGet(60, TimeUnit.SECONDS)
      }
    }
    finally {
      isDone = true
    }
  }

  /**
   * Registers an upload root for the file's parent directory, not the file itself; only the file
   * name is uploaded later. For /home/u/run.sh the root is /home/u and "run.sh" is uploaded. The
   * returned value stays unresolved until complete runs the chained callback.
   */
  fun uploadFile(request: TargetEnvironmentRequest, volumeDescriptor: LanguageRuntimeType.VolumeDescriptor,
                 localPath: Path): TargetValue<String> {
    val targetValue = DeferredTargetValue(localPath.toString())
    val parentPath = localPath.parent
    val uploadRoot = createUploadRoot(request.configuration, volumeDescriptor, parentPath)
    // The root must be added to the request before the environment is built, because the callback
    // looks it up by this same instance.
    request.uploadVolumes.add(uploadRoot)
    val fileName = localPath.fileName.toString()
    pendingUploads.add(environmentPromise.then { pair -> uploadFileAndResolve(uploadRoot, fileName, targetValue, pair) })
    return targetValue
  }

  private fun uploadFileAndResolve(uploadRoot: TargetEnvironment.UploadRoot, fileName: String,
                                   targetValue: DeferredTargetValue, pair: Pair<TargetEnvironment, TargetProgressIndicator>) {
    val (environment, progressIndicator) = pair
    // Map.getValue throws NoSuchElementException if the environment has no volume for this root,
    // and then targetValue is never resolved.
    val uploadPath = environment.uploadVolumes.getValue(uploadRoot)
    uploadPath.upload(fileName, progressIndicator)
    // Resolution happens only after upload returns, so a failed upload leaves the deferred value
    // unresolved.
    targetValue.resolve(uploadPath.resolveTargetPath(fileName))
  }

  /**
   * Like uploadFile, but a non-empty defaultPath from the descriptor maps the parent directory to
   * that persistent target path; nullize turns null or an empty string into null, which selects
   * createUploadRoot instead.
   */
  fun uploadFileWithDefaultPath(request: TargetEnvironmentRequest, volumeDescriptor: LanguageRuntimeType.VolumeDescriptor,
                                localPath: Path): TargetValue<String> {
    val defaultPath = volumeDescriptor.defaultPath.nullize()
    val uploadRoot =
      if (defaultPath != null) {
        // With a default path, the parent of localPath is the local root, mapped
        // to a persistent target path.
        TargetEnvironment.UploadRoot(localPath.parent, TargetEnvironment.TargetPath.Persistent(defaultPath))
      } else {
        createUploadRoot(request.configuration, volumeDescriptor, localPath.parent)
      }
    request.uploadVolumes.add(uploadRoot)
    val targetValue = DeferredTargetValue(localPath.toString())
    val uploadedValue = localPath.fileName.toString()
    pendingUploads.add(environmentPromise.then { pair ->
      uploadFileAndResolveFirst(uploadRoot, uploadedValue, targetValue, pair)
    })
    return targetValue
  }

  /**
   * Computes the target path before uploading, whereas uploadFileAndResolve computes it after; in
   * both, the value is resolved only once upload returns.
   */
  private fun uploadFileAndResolveFirst(uploadRoot: TargetEnvironment.UploadRoot, fileName: String,
                                        targetValue: DeferredTargetValue, pair: Pair<TargetEnvironment, TargetProgressIndicator>) {
    val (environment, progressIndicator) = pair
    val uploadPath = environment.uploadVolumes.getValue(uploadRoot)
    val targetPath = uploadPath.resolveTargetPath(fileName)
    uploadPath.upload(fileName, progressIndicator)
    targetValue.resolve(targetPath)
  }

  /**
   * Here localPath itself is the root, and "." uploads the whole root and resolves to the root's
   * target path.
   */
  fun uploadDirectory(request: TargetEnvironmentRequest, volumeDescriptor: LanguageRuntimeType.VolumeDescriptor,
                      localPath: Path): TargetValue<String> {
    val targetValue = DeferredTargetValue(localPath.toString())
    val uploadRoot = createUploadRoot(request.configuration, volumeDescriptor, localPath)
    request.uploadVolumes.add(uploadRoot)
    pendingUploads.add(environmentPromise.then { pair -> uploadDirectoryAndResolve(uploadRoot, targetValue, pair) })
    return targetValue
  }

  private fun uploadDirectoryAndResolve(uploadRoot: TargetEnvironment.UploadRoot, targetValue: DeferredTargetValue,
                                        pair: Pair<TargetEnvironment, TargetProgressIndicator>) {
    val (environment, progressIndicator) = pair
    val uploadPath = environment.uploadVolumes.getValue(uploadRoot)
    uploadPath.upload(".", progressIndicator)
    targetValue.resolve(uploadPath.resolveTargetPath("."))
  }

  /**
   * Directory counterpart of uploadFileWithDefaultPath: a non-empty defaultPath maps localPath
   * itself to a persistent target path.
   */
  fun uploadDirectoryWithDefaultPath(request: TargetEnvironmentRequest, volumeDescriptor: LanguageRuntimeType.VolumeDescriptor,
                                     localPath: Path): TargetValue<String> {
    val targetValue = DeferredTargetValue(localPath.toString())
    val defaultPath = volumeDescriptor.defaultPath.nullize()
    val uploadRoot =
      if (defaultPath != null) {
        TargetEnvironment.UploadRoot(localPath, TargetEnvironment.TargetPath.Persistent(defaultPath))
      } else {
        createUploadRoot(request.configuration, volumeDescriptor, localPath)
      }
    request.uploadVolumes.add(uploadRoot)
    pendingUploads.add(environmentPromise.then { pair ->
      uploadDirectoryResolvingFirst(uploadRoot, targetValue, pair)
    })
    return targetValue
  }

  /**
   * Resolves "." before uploading, the same ordering as uploadFileAndResolveFirst.
   */
  private fun uploadDirectoryResolvingFirst(uploadRoot: TargetEnvironment.UploadRoot, targetValue: DeferredTargetValue,
                                            pair: Pair<TargetEnvironment, TargetProgressIndicator>) {
    val (environment, progressIndicator) = pair
    val uploadPath = environment.uploadVolumes.getValue(uploadRoot)
    val targetPath = uploadPath.resolveTargetPath(".")
    uploadPath.upload(".", progressIndicator)
    targetValue.resolve(targetPath)
  }

  /**
   * Uses the first BashProRuntimeConfiguration among the resolved runtimes, passing fixed
   * arguments true and "".
   */
  private fun createUploadRoot(configuration: TargetEnvironmentConfiguration,
                               volumeDescriptor: LanguageRuntimeType.VolumeDescriptor,
                               localPath: Path): TargetEnvironment.UploadRoot {
    val runtime = configuration.runtimes
      .resolvedConfigs()
      .filterIsInstance<BashProRuntimeConfiguration>()
      .firstOrNull()
    if (runtime != null) {
      val uploadRoot = runtime.createUploadRoot(volumeDescriptor, true, localPath, "")
      if (uploadRoot != null) {
        return uploadRoot
      }
    }

    // Reached when no such runtime exists or it returns null; the local path is then mapped to a
    // temporary target path.
    return TargetEnvironment.UploadRoot(localPath, TargetEnvironment.TargetPath.Temporary())
  }
}
