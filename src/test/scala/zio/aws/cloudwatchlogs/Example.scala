/*
 * Runs a small program against the mocked CloudWatchLogs service instead of a live client: it
 * creates a log group, puts the given messages and lists the group names. run takes the group and
 * messages from the arguments, chains one expectation per call in the program's order and provides
 * them as the layer. It then prints the put response and the listed names.
 */
package zio.aws.cloudwatchlogs

import software.amazon.awssdk.services.cloudwatchlogs.model._
import zio.aws.core.AwsError
import zio.mock.Expectation.{unit, value}
import zio.stream.ZStream
import zio.test.Assertion.equalTo
import zio.{Chunk, ZIO, ZIOAppArgs, ZIOAppDefault}

/** Runs a few lines of code against the mocked service: mvn ... exec:java -Dexec.args="GROUP MESSAGE..." */
object Example extends ZIOAppDefault {

  def createRequest(group: String): CreateLogGroupRequest =
    CreateLogGroupRequest.builder().logGroupName(group).build()

  def putRequest(group: String, messages: Chunk[String]): PutLogEventsRequest =
    PutLogEventsRequest.builder().logGroupName(group).logStreamName("example")
      .logEvents(messages.zipWithIndex.map { case (m, i) => InputLogEvent.builder().timestamp(i.toLong).message(m).build() }: _*)
      .build()

  val listRequest: DescribeLogGroupsRequest = DescribeLogGroupsRequest.builder().build()

  /** The code under test: create the group, put the messages, list the groups. */
  def program(group: String, messages: Chunk[String]): ZIO[CloudWatchLogs, AwsError, (PutLogEventsResponse, Chunk[String])] =
    ZIO.serviceWithZIO[CloudWatchLogs] { logs =>
      for {
        _ <- logs.createLogGroup(createRequest(group))
        put <- logs.putLogEvents(putRequest(group, messages))
        names <- logs.describeLogGroups(listRequest).map(_.logGroupName).runCollect
      } yield (put, names)
    }

  def run =
    ZIOAppArgs.getArgs.flatMap { args =>
      val group = args.headOption.getOrElse("")
      val messages = args.drop(1)
      val expectation =
        // The expected requests come from the same helpers as program's, so equalTo matches them.
        // The token is the message count, for example "3" for three messages.
        CloudWatchLogsMock.CreateLogGroup(equalTo(createRequest(group)), unit) ++
          CloudWatchLogsMock.PutLogEvents(
            equalTo(putRequest(group, messages)),
            value(PutLogEventsResponse.builder().nextSequenceToken(messages.size.toString).build())
          ) ++
          CloudWatchLogsMock.DescribeLogGroups(
            equalTo(listRequest),
            value(ZStream(LogGroup.builder().logGroupName(group).build()))
          )
      program(group, messages).provideLayer(expectation).flatMap { case (put, names) =>
        zio.Console.printLine(s"put: $put") *> zio.Console.printLine(s"groups: ${names.mkString(", ")}")
      }
    }
}
