/*
 * Stand-in for the zio.mock library, which no registry here serves: a small working replacement
 * with only what CloudWatchLogsMock and its users call. Tags build expectations; an expectation
 * becomes the layer of the mocked service, whose calls are matched in order through a Proxy.
 */
package zio.mock

import scala.language.implicitConversions
import zio.stream.ZStream
import zio.test.Assertion
import zio.{IO, Ref, Runtime, UIO, ULayer, URIO, URLayer, ZIO, ZLayer}

abstract class Mock[R] { mock =>

  def compose: URLayer[Proxy, R]

  /** Hands f the runtime of the current fiber. */
  def withRuntime[R, A](f: Runtime[R] => UIO[A]): URIO[R, A] = ZIO.runtime[R].flatMap(f)

  /** A tag whose proxy call yields IO[E, A]. */
  abstract class Effect[I, E, A] extends Capability[R, I, E, A](mock)

  /** A tag whose proxy call yields UIO[ZStream[Any, E, A]]. */
  abstract class Stream[I, E, A] extends Capability[R, I, Nothing, ZStream[Any, E, A]](mock)
}

/** A capability tag: I is the input, and the proxy call yields IO[E, A]. */
abstract class Capability[R, I, E, A](private[mock] val mock: Mock[R]) {

  def apply(assertion: Assertion[I], result: Expectation.Result[E, A]): Expectation[R] =
    new Expectation(mock, List(Expectation.Call(this, assertion, result.io)))

  override def toString: String = getClass.getName.split('$').filter(_.nonEmpty).mkString(".")
}

/** Calls expected in this order, each with the result it gives. */
final class Expectation[R] private[mock] (private[mock] val mock: Mock[R], private[mock] val calls: List[Expectation.Call]) {
  def ++(that: Expectation[R]): Expectation[R] = new Expectation(mock, calls ++ that.calls)
}

object Expectation {

  final case class Result[+E, +A](io: IO[E, A])

  def value[A](a: A): Result[Nothing, A] = Result(ZIO.succeed(a))
  def failure[E](e: E): Result[E, Nothing] = Result(ZIO.fail(e))
  val unit: Result[Nothing, Unit] = value(())

  private[mock] final case class Call(capability: Capability[_, _, _, _], assertion: Assertion[_], result: IO[Any, Any]) {
    def matches(tag: Capability[_, _, _, _], input: Any): Boolean =
      (capability eq tag) && assertion.asInstanceOf[Assertion[Any]].test(input)
  }

  /** The layer of the mocked service, answering these calls; it dies on release if any is left. */
  implicit def toLayer[R](expectation: Expectation[R]): ULayer[R] =
    ZLayer.scoped {
      for {
        left <- Ref.make(expectation.calls)
        _ <- ZIO.addFinalizer(left.get.flatMap { calls =>
               ZIO.dieMessage(s"unsatisfied expectations: ${calls.map(_.capability).mkString(", ")}").unless(calls.isEmpty)
             })
      } yield new Proxy {
        def apply[I, E, A](capability: Capability[_, I, E, A], input: I): IO[E, A] =
          left.modify {
            case call :: rest if call.matches(capability, input) => (call.result.asInstanceOf[IO[E, A]], rest)
            case calls =>
              val expected = calls.headOption.fold("no further call")(c => s"a call to ${c.capability}")
              (ZIO.dieMessage(s"unexpected call to $capability with $input; expected $expected"), calls)
          }.flatten
      }
    } >>> expectation.mock.compose
}

/** Answers a mocked call from the next expectation. */
trait Proxy {
  def apply[I, E, A](capability: Capability[_, I, E, A], input: I): IO[E, A]
}
