/*
 * Marks event types and pairs each with a path and circe decoder.
 */
package draletra.events

trait Event

object Event {
  case class PathHolder(path: String)
  case class DecodingProps[E](pathHolder: PathHolder)(implicit val decoder: io.circe.Decoder[E])
}
