package zio.aws.core.aspects

/** An aspect that a caller hands to a service's withAspect, together with its environment. */
trait AwsCallAspect[R]
