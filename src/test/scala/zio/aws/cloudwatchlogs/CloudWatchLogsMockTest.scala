/*
 * Checks the mocked CloudWatchLogs service. Each test chains expectations from CloudWatchLogsMock
 * tags, runs code against the layer they become, and asserts on the Exit. Calls are answered in
 * chained order and matched by tag and request assertion. A mismatched call, or an expected call
 * left unmade at release, makes the run die.
 */
package zio.aws.cloudwatchlogs

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import software.amazon.awssdk.services.cloudwatchlogs.model._
import zio.aws.core.AwsError
import zio.aws.core.aspects.AwsCallAspect
import zio.mock.Expectation
import zio.mock.Expectation.{failure, unit, value}
import zio.stream.ZStream
import zio.test.Assertion.{anything, equalTo}
import zio.{Exit, FiberFailure, Runtime, Unsafe, ZEnvironment, ZIO}

class CloudWatchLogsMockTest {

  /**
   * The expectation becomes the layer by implicit conversion, so each run starts its own list of
   * remaining calls and one expectation can be run repeatedly.
   */
  private def run[E, A](expectation: Expectation[CloudWatchLogs])(code: CloudWatchLogs => ZIO[Any, E, A]): Exit[E, A] =
    Unsafe.unsafe { implicit u =>
      Runtime.default.unsafe.run(ZIO.serviceWithZIO[CloudWatchLogs](code).provideLayer(expectation))
    }

  /**
   * Mismatches and leftover calls are defects rather than typed failures, so this checks that the
   * cause is a die and that its printed form holds the expected message.
   */
  private def diesWith[E, A](exit: Exit[E, A], message: String): Unit =
    assertTrue(exit.causeOption.exists(c => c.isDie && c.prettyPrint.contains(message)), exit.toString)

  private val group = CreateLogGroupRequest.builder().logGroupName("app").build()
  private val put = PutLogEventsRequest.builder().logGroupName("app").logStreamName("s").build()
  private val putResponse = PutLogEventsResponse.builder().nextSequenceToken("7").build()
  private val list = DescribeLogGroupsRequest.builder().logGroupNamePrefix("a").build()
  private val groups = Seq("a1", "a2").map(LogGroup.builder().logGroupName(_).build())

  @Test def responseCallYieldsItsResponseAndMatchesWhenRun(): Unit = {
    val exit = run(CloudWatchLogsMock.PutLogEvents(equalTo(put), value(putResponse))) { logs =>
      // Building the effect does not consult the expectation; only running it does, so this
      // mismatched request is neither rejected nor consumed.
      logs.putLogEvents(put.toBuilder.logGroupName("other").build()) // never run, so never matched
      logs.putLogEvents(put)
    }
    assertEquals(Exit.succeed(putResponse), exit)
  }

  @Test def unitCallSucceedsOrFailsWithTheGivenError(): Unit = {
    assertEquals(Exit.unit, run(CloudWatchLogsMock.CreateLogGroup(equalTo(group), unit))(_.createLogGroup(group)))
    val error = AwsError(ResourceNotFoundException.builder().message("gone").build())
    assertEquals(Exit.fail(error), run(CloudWatchLogsMock.CreateLogGroup(anything, failure(error)))(_.createLogGroup(group)))
  }

  @Test def streamCallMatchesAtCallTimeAndFailsInsideTheStream(): Unit = {
    val listed = run(CloudWatchLogsMock.DescribeLogGroups(equalTo(list), value(ZStream.fromIterable(groups)))) { logs =>
      logs.describeLogGroups(list).runCollect
    }
    assertEquals(Exit.succeed(groups), listed.map(_.toList))

    val error = AwsError(new RuntimeException("page failed"))
    // describeLogGroups takes its expectation when called, so createLogGroup matches next before
    // the stream is drained; flip turns the stream's error into the compared success.
    val notPulled = run(
      CloudWatchLogsMock.DescribeLogGroups(anything, value(ZStream.fail(error))) ++ CloudWatchLogsMock.CreateLogGroup(anything, unit)
    ) { logs =>
      val stream = logs.describeLogGroups(list) // consumed here, though not pulled
      logs.createLogGroup(group) *> stream.runDrain.flip
    }
    assertEquals(Exit.succeed(error), notPulled)

    val rejected = run(CloudWatchLogsMock.DescribeLogGroups(equalTo(list), value(ZStream.empty))) { logs =>
      // A request the assertion rejects throws FiberFailure at call time rather than inside the
      // returned stream, and leaves the expectation in place, so the following matching call still
      // gets the empty stream.
      ZIO.succeed(assertThrows(classOf[FiberFailure], () => logs.describeLogGroups(DescribeLogGroupsRequest.builder().build()))) *>
        logs.describeLogGroups(list).runDrain
    }
    assertEquals(Exit.unit, rejected)
  }

  @Test def paginatedCallIsMatchedOnlyByItsOwnTag(): Unit = {
    // Tags match by reference identity, so the DescribeLogGroups expectation doesn't answer the
    // paginated method's own tag.
    val exit = run(CloudWatchLogsMock.DescribeLogGroups(anything, value(ZStream.empty)))(_.describeLogGroupsPaginated(list))
    diesWith(exit, "unexpected call to zio.aws.cloudwatchlogs.CloudWatchLogsMock.DescribeLogGroupsPaginated")
  }

  @Test def liveTailYieldsTheSuppliedSessionStarts(): Unit = {
    val start = LiveTailSessionStart.builder().sessionId("s1").logGroupIdentifiers("app").build()
    val request = StartLiveTailRequest.builder().logGroupIdentifiers("app").build()
    val exit = run(CloudWatchLogsMock.StartLiveTail(equalTo(request), value(ZStream(start))))(_.startLiveTail(request).runCollect)
    assertEquals(Exit.succeed(List(start)), exit.map(_.toList))
  }

  @Test def chainedCallsAreAnsweredInOrder(): Unit = {
    val chain = CloudWatchLogsMock.CreateLogGroup(equalTo(group), unit) ++ CloudWatchLogsMock.PutLogEvents(equalTo(put), value(putResponse))
    assertEquals(Exit.succeed(putResponse), run(chain)(logs => logs.createLogGroup(group) *> logs.putLogEvents(put)))
    // Each run builds a fresh layer from chain. The reversed order dies at its first call, and
    // stopping after createLogGroup dies on release with the unmet PutLogEvents still listed.
    diesWith(run(chain)(logs => logs.putLogEvents(put) *> logs.createLogGroup(group)), "expected a call to zio.aws.cloudwatchlogs.CloudWatchLogsMock.CreateLogGroup")
    diesWith(run(chain)(_.createLogGroup(group)), "unsatisfied expectations: zio.aws.cloudwatchlogs.CloudWatchLogsMock.PutLogEvents")
  }

  @Test def withAspectKeepsTheSameServiceWithNoClient(): Unit = {
    val exit = run(CloudWatchLogsMock.CreateLogGroup(equalTo(group), unit)) { logs =>
      val aspected = logs.withAspect(new AwsCallAspect[Any] {}, ZEnvironment.empty)
      assertSame(logs, aspected)
      assertNull(aspected.api)
      aspected.createLogGroup(group)
    }
    assertEquals(Exit.unit, exit)
  }
}
