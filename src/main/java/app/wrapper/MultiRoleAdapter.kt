/*
 * A single adapter class that fills many unrelated callback and factory roles, each chosen by the
 * integer kind and served by one delegate object. Each constructor fixes kind and the delegate,
 * and the overridden callbacks cast that delegate to the type their role expects. Only equals,
 * hashCode, toString, get and attachCompleter branch on kind; every other method assumes its
 * delegate type outright. The longest path is the camera-presence update, which pushes a new
 * camera list through a factory, a repository and dependent listeners, and undoes the change if
 * any step throws.
 */
package app.wrapper

import android.content.Context
import android.graphics.Rect
import android.media.Image
import android.util.Log
import android.util.Size
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.lifecycle.MutableLiveData
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import cache.LinkedCacheMap
import cameracore.CameraIdsListener
import cameracore.CameraPresenceMonitor
import cameracore.QuirkSet
import cameracore.StateObserver
import channel.EventStreamBridge
import clock.WallClock
import concurrent.Completer
import concurrent.CompleterResolver
import crypto.AlgorithmLookup
import crypto.EngineSource
import decoder.CryptoConfig
import drm.EventDispatcher
import drm.SessionException
import flow.DataCollector
import flow.DataFlow
import flowinternal.CheckedCollector
import futures.AggregateFuture
import futures.ChainFuture
import futures.ResultCallback
import imaging.CameraIdentity
import imaging.ImageFrame
import imaging.PendingSurface
import imaging.PlaneData
import imaging.ResolutionSpec
import inject.DependencyFactory
import inject.InstanceHolder
import io.flutter.embedding.engine.renderer.l_2
import io.flutter.view.x_2
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.CountDownLatch
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.coroutineContext
import media.MediaConstants
import messaging.EventSink
import messaging.StreamHandler
import persistence.EventSchemaManager
import profile.InstallDiagnostics
import provision.DependencyProvider
import quirks.DeviceQuirkRegistry
import render.RenderHost
import render.RenderLifecycle
import support.Checks
import support.Logger
import tasks.CompletionListener
import tasks.Task
import time.UptimeClock
import transport.ContextFactory

/**
 * Plays one of several roles selected by [kind]; [delegate] is the object that role works on.
 */
class MultiRoleAdapter : PlaneData, ResultCallback, DependencyFactory, StateObserver, CompleterResolver,
  AlgorithmLookup, StreamHandler, CompletionListener, x_2, DataFlow, InstallDiagnostics, RenderLifecycle {
  /**
   * Calling a method whose role does not match the delegate's runtime type fails at the cast
   * inside that method.
   */
  @JvmField
  val kind: Int
  @JvmField
  var delegate: Any? = null

  /**
   * Only kind is recorded here; delegate stays null until something assigns it.
   */
  constructor(kind: Int, textureView: Boolean) {
    this.kind = kind
  }

  constructor(delegate: Any?, kind: Int) {
    this.kind = kind
    this.delegate = delegate
  }

  /**
   * Every entry's value goes under the same RegistryKey class key, so later entries overwrite
   * earlier ones: after the loop the map holds at most one entry, and an empty set leaves it
   * empty.
   */
  constructor(set: Set<RegistryEntry>) {
    this.kind = 0
    this.delegate = HashMap<Any, Any?>()
    set.forEach { entry ->
      (delegate as HashMap<Any, Any?>)[RegistryKey::class.java] = entry.value
    }
  }

  /**
   * Kind 3 takes the extra-cropping quirk, kind 12 a fresh MutableLiveData, and kind 25 a five-slot
   * LinkedCacheMap. Any other kind takes the small-display quirk, which is null when the registry
   * does not hold it.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      3 -> delegate = DeviceQuirkRegistry.quirks.get(ExtraCroppingQuirk::class.java)
      12 -> {
        delegate = MutableLiveData<Any>()
      }

      25 -> delegate =
        LinkedCacheMap(5, 1.0f, false)

      else -> delegate = DeviceQuirkRegistry.quirks.get(
        SmallDisplaySizeQuirk::class.java
      )
    }
  }

  /**
   * The quirk is looked up in the set passed in, not in the global DeviceQuirkRegistry used by the
   * int constructor.
   */
  constructor(quirks: QuirkSet) {
    this.kind = 2
    this.delegate = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java)
  }

  /**
   * For kind 7, equality, hash and text all come from this ResolutionSpec, so the three stay
   * consistent with one another.
   */
  constructor(size: Size, rect: Rect, i: Int) {
    this.kind = 7
    this.delegate = ResolutionSpec(size, rect, i)
  }

  /**
   * The stored block runs on each call to collect.
   */
  constructor(block: suspend DataCollector.() -> Unit) {
    this.kind = 26
    this.delegate = block
  }

  /**
   * onListen and onCancel set and clear the same sink field on the EventStreamBridge.
   */
  override fun onListen(sink: EventSink) {
    (delegate as EventStreamBridge).sink = sink
  }

  /**
   * The frame is closed only on failure; onSuccess leaves it untouched.
   */
  override fun onFailure(t: Throwable) {
    (delegate as ImageFrame).close()
  }

  @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
  override fun getInstance(algorithm: String): Any? {
    // The engine source is always asked with a null second argument.
    return (delegate as EngineSource).getInstance(algorithm, null)
  }

  /**
   * This, getBuffer and getPixelStride read the Image.Plane directly on every call, so they see
   * whatever the plane holds at that moment.
   */
  override fun getRowStride(): Int {
    return (delegate as Image.Plane).rowStride
  }

  override fun getBuffer(): ByteBuffer {
    return (delegate as Image.Plane).buffer
  }

  override fun onSuccess(result: Any?) {
    // Nothing to do on success.
  }

  /**
   * The surface is invalidated before the termination completer is completed with null, so
   * anything waiting on termination finds it already invalidated.
   */
  override fun onClosed() {
    val surface = delegate as PendingSurface
    surface.invalidate()
    surface.terminationCompleter.set(null)
  }

  override fun onOpened() {}

  /**
   * Kind 7 compares the two delegates, so the other object must also be a MultiRoleAdapter; every
   * other kind falls back to identity.
   */
  override fun equals(other: Any?): Boolean {
    when (kind) {
      7 -> return other is MultiRoleAdapter && (delegate as ResolutionSpec).equals(other.delegate)
      else -> return super.equals(other)
    }
  }

  override fun getPixelStride(): Int {
    return (delegate as Image.Plane).pixelStride
  }

  fun onUpdate(controllerState: EventDispatcher?) {}

  /**
   * A new object is built on each call. Kind 9 reads the Context from an InstanceHolder; every
   * other kind pulls it from a DependencyProvider and pairs it with the schema version constant
   * and a fixed store name.
   */
  override fun get(): Any? {
    when (kind) {
      9 -> {
        val context = (delegate as InstanceHolder).instance as Context
        val wallClock = WallClock(11)
        val uptimeClock = UptimeClock()
        return ContextFactory(context, wallClock, uptimeClock)
      }

      else -> {
        val context = (delegate as DependencyProvider).get() as Context
        val schemaVersion = EventSchemaManager.SCHEMA_VERSION
        return EventSchemaManager(schemaVersion, context, "com.google.android.datatransport.events")
      }
    }
  }

  override fun onDiagnosticReceived() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
  }

  /**
   * Matches equals: kind 7 hashes the ResolutionSpec, every other kind uses identity.
   */
  override fun hashCode(): Int {
    when (kind) {
      7 -> return (delegate as ResolutionSpec).hashCode()
      else -> return super.hashCode()
    }
  }

  // Runs the stored block against a checked collector and always releases it afterwards.
  override suspend fun collect(collector: DataCollector) {
    // The checked collector is bound to the calling coroutine's context.
    val safeCollector = CheckedCollector(collector, coroutineContext)
    try {
      (delegate as suspend DataCollector.() -> Unit).invoke(safeCollector)
    } finally {
      safeCollector.releaseIntercepted()
    }
  }

  /**
   * Each known result code maps to its constant's name; an unknown code leaves the message empty.
   */
  override fun onResultReceived(code: Int, data: Any?) {
    val message = when (code) {
      ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
      ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
      ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
      ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
      ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
      ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
      ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
      ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
      ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
      ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
      else -> ""
    }
    // The three failure codes log at error level with data as the cause, so data must be a
    // Throwable or null; all others log at debug. Either way, the code is stored on the receiver
    // afterwards.
    if (code != ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND && code != ProfileInstaller.RESULT_IO_EXCEPTION &&
      code != ProfileInstaller.RESULT_PARSE_EXCEPTION) {
      Log.d("ProfileInstaller", message)
    } else {
      Log.e("ProfileInstaller", message, data as Throwable?)
    }
    (delegate as ProfileInstallReceiver).setResultCode(code)
  }

  /**
   * Counts the latch down once per completed task, whether or not it succeeded.
   */
  override fun onComplete(task: Task) {
    (delegate as CountDownLatch).countDown()
  }

  fun getConfig(): CryptoConfig? {
    return null
  }

  /**
   * Kind 15 attaches to a ChainFuture, every other kind to an AggregateFuture. Checks.checkState
   * guards that no completer was attached before; the returned string is a label.
   */
  override fun attachCompleter(completer: Completer): Any? {
    when (kind) {
      15 -> {
        val future = delegate as ChainFuture
        Checks.checkState("The result can only set once!", future.completer == null)
        future.completer = completer
        return "FutureChain[" + future + "]"
      }

      else -> {
        val future = delegate as AggregateFuture
        Checks.checkState("The result can only set once!", future.completer == null)
        future.completer = completer
        return "ListFuture[" + this + "]"
      }
    }
  }

  fun getCamera(): SessionException? {
    return delegate as SessionException?
  }

  fun getSessionId(): UUID {
    return MediaConstants.UUID_NIL
  }

  override fun onCancel() {
    (delegate as EventStreamBridge).sink = null
  }

  /**
   * Errors are ignored while the monitor is inactive; a missing refresh trigger skips the refresh.
   */
  override fun onError(t: Throwable) {
    val monitor = delegate as CameraPresenceMonitor
    if (monitor.active.get()) {
      Logger.warn("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", t)
      monitor.refreshTrigger?.requestRefresh()
    }
  }

  override fun onResume() {}

  fun getPriority(): Int {
    return 1
  }

  fun onSessionChanged(controllerState: EventDispatcher?) {}
  fun hasFeature(key: String?):   Boolean {
    return false
  }

  /**
   * t installs the renderer and z clears it again.
   */
  override fun t(b: l_2) {
    (delegate as RenderHost).renderer = b
  }

  override fun toString(): String {
    when (kind) {
      7 -> return (delegate as ResolutionSpec).toString()
      else -> return super.toString()
    }
  }

  /**
   * The factory is given the incoming ids, but the new list is read back from the factory's own
   * available ids. That list is then diffed against the monitor's current cameras and pushed to
   * the repository and dependent listeners, with rollback on failure.
   */
  override fun onNewData(value: Any?) {
    val cameras = value as List<CameraIdentity>?
    if ((delegate as CameraPresenceMonitor).active.get()) {
      val cameraFactory = (delegate as CameraPresenceMonitor).cameraFactory
      if (cameraFactory != null) {
        // A null value becomes an empty id list, so the factory is told no cameras are present.
        val ids = cameras?.map { it.primaryId() } ?: emptyList()
        try {
          // If the factory throws, a refresh is requested and the monitor's state is left as it
          // was.
          cameraFactory.updateAvailableCameras(ids)
        } catch (e: Exception) {
          Logger.warn("CameraPresencePrvdr", "CameraFactory failed to update. Triggering refresh.", e)
          (delegate as CameraPresenceMonitor).refreshTrigger?.requestRefresh()
          return
        }
        // Each id is wrapped as a one-id CameraIdentity with a null second argument.
        val newCameras = cameraFactory.getAvailableCameraIds().map { CameraIdentity(arrayListOf(it), null) }
        val monitor = delegate as CameraPresenceMonitor
        val previousCameras = monitor.currentCameras.toList()
        // The list comparison depends on order, so the same cameras reordered still run the
        // update, with empty added and removed sets. Example: previous [A, B] and new [B, C] give
        // added {C} and removed {A}.
        if (newCameras != previousCameras) {
          val previousSet = previousCameras.toSet()
          val newSet = newCameras.toSet()
          val added = newSet - previousSet
          val removed = previousSet - newSet
          val updatedListeners = ArrayList<Any>()
          val newIds = newCameras.map { it.primaryId() }
          try {
            // Removal callbacks run before the repository and listeners see the new ids.
            for (camera in removed) {
              monitor.onCameraRemoved(camera.primaryId())
            }
            val repository = monitor.cameraRepository
            if (repository != null) {
              Logger.debug("CameraPresencePrvdr", "Updating CameraRepository...")
              repository.onCamerasUpdated(newIds)
              // Only listeners that returned normally are recorded, so rollback skips the one that
              // threw and any that were never reached.
              updatedListeners.add(repository)
              Logger.debug("CameraPresencePrvdr", "CameraRepository updated successfully.")
            }
            if (!monitor.dependentListeners.isEmpty()) {
              Logger.debug("CameraPresencePrvdr", "Updating " + monitor.dependentListeners.size + " dependent listeners...")
              for (listener in monitor.dependentListeners) {
                listener.onCamerasUpdated(newIds)
                updatedListeners.add(listener)
              }
            }
            // The current list is replaced only after every listener accepted the new ids, and
            // added callbacks run only after that.
            monitor.currentCameras = newCameras
            for (camera in added) {
              monitor.onCameraAdded(camera.primaryId())
            }
            monitor.dispatchChange(added, removed)
            return
          } catch (e: Exception) {
            // This catches a throw from any step of the try, including the removed and added
            // callbacks and dispatchChange, after which the previous list is restored.
            Logger.warn("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e)
            monitor.currentCameras = previousCameras
            val previousIds = previousCameras.map { it.primaryId() }
            // Restore the previous camera list on every listener already updated, newest first.
            for (updated in updatedListeners.asReversed()) {
              val listener = updated as CameraIdsListener
              try {
                listener.onCamerasUpdated(previousIds)
              } catch (e1: Exception) {
                // A failed rollback on one listener is logged, and the remaining listeners are
                // still restored.
                Logger.warn("CameraPresencePrvdr", "Failed to rollback listener: " + listener, e1)
              }
            }
            // Inverse callbacks run for every camera in both sets, whichever step threw.
            for (camera in removed) {
              monitor.onCameraAdded(camera.primaryId())
            }
            for (camera in added) {
              monitor.onCameraRemoved(camera.primaryId())
            }
            return
          }
        }
      }
    }
  }

  override fun z() {
    (delegate as RenderHost).renderer = null
  }
}
