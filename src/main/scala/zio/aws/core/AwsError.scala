package zio.aws.core

/** The error of every service call: it carries the cause, such as an SDK exception. */
final case class AwsError(cause: Throwable)
