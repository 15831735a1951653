/*
 * Holds a warning hook for event failures, with a default that writes through java.util.logging,
 * and the shape of a path-keyed asynchronous Json handler.
 */
package draletra.events.internal

import io.circe.Json
import java.util.logging.{Level, Logger}
import scala.concurrent.Future

trait EventLogger { def warn(message: String, cause: Throwable): Unit }

object defaultEventLogger extends EventLogger {
  def warn(message: String, cause: Throwable): Unit =
    Logger.getLogger("draletra.events").log(Level.WARNING, message, cause)
}

object Handlers { type RequestHandler = (String, (String, Json) => Future[Unit]) }
