/*
 * Tests the generic form of a Ping handler: decodable Json reaches the handler, and undecodable
 * Json is only logged.
 */
package draletra.events

import draletra.events.Event.{DecodingProps, PathHolder}
import draletra.events.internal.EventLogger
import io.circe.{Decoder, Json}
import org.junit.Assert._
import org.junit.Test
import scala.concurrent.Future

case class Ping(n: Int) extends Event

class EventHandlerTest {
  var seen = List.empty[Any]
  implicit val props = DecodingProps[Ping](PathHolder("ping"))(Decoder[Int].map(Ping))
  /**
   * Log messages share the seen list with handled events, so each assertion checks everything that
   * happened in order.
   */
  implicit val logger: EventLogger = (m, c) => seen :+= m
  val (path, f) = EventHandler[Ping](p => { seen :+= p; Future.unit }).generic

  @Test def handlesDecodedEvent(): Unit = {
    assertSame(Future.unit, f(path, Json.fromInt(1)))
    assertEquals(List("ping", Ping(1)), path :: seen)
  }

  @Test def logsAndDropsUndecodableEvent(): Unit = {
    // value.get works only if the returned Future is already complete; Json.Null fails the Int
    // decoder.
    assertTrue(f(path, Json.Null).value.get.isSuccess)
    assertEquals(List("ping could not be parsed, will discard event!"), seen)
  }
}
