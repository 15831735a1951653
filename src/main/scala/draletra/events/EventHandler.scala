/*
 * Turns a typed callback into a path-and-function request handler: raw JSON is decoded to E,
 * passed to handleEvent on success, or logged and completed empty on failure.
 */
package draletra.events

import draletra.events.Event.DecodingProps
import draletra.events.internal.Handlers.RequestHandler
import draletra.events.internal.{EventLogger, defaultEventLogger}
import io.circe.Json

import scala.concurrent.Future

abstract class EventHandler[E <: Event](implicit logger: EventLogger = defaultEventLogger,
                                        decoding: DecodingProps[E]) {
  import decoding._

  def handleEvent(e: E): Future[Unit]

  // Decodes the raw payload for this handler's path; undecodable events are logged and dropped.
  private[events] final def generic: RequestHandler = {
    (pathHolder.path,
     (path: String, raw: Json) => {
       raw
         .as[E]
         .fold(
           failure => {
             logger.warn(s"$path could not be parsed, will discard event!", failure)
             // A completed rather than failed Future keeps a bad payload from failing the caller.
             Future.successful(())
           },
           handleEvent
         )
     })
  }
}

object EventHandler {

  /**
   * Unlike the constructor, the logger has no default here, so callers need one in scope.
   */
  def apply[E <: Event : DecodingProps](f: E => Future[Unit])(
    implicit logger: EventLogger
  ): EventHandler[E] = {
    new EventHandler[E] {
      override def handleEvent(e: E): Future[Unit] = f(e)
    }
  }
}
