/*
 * Provides a zio-mock test double for the CloudWatchLogs service. Each object below is a
 * capability tag typed by a request, AwsError and a result. compose turns a Proxy into a
 * CloudWatchLogs whose service methods each pass their request, with their own tag, to that proxy.
 * Tests build expectations from these tags, and the proxy answers each call by matching it against
 * them. Effect tags back methods that return IO; Stream tags back methods that return ZStream,
 * which run the proxy effect on a captured runtime at call time to get the stream. No SDK client
 * is used: api is null and withAspect returns the same instance.
 */
package zio.aws.cloudwatchlogs

import zio.aws.cloudwatchlogs.model._
import zio.aws.core.AwsError
import zio.mock.{Mock, Proxy}
import zio.stream.ZStream
import zio.{IO, URLayer, Unsafe, ZIO, ZLayer}
import software.amazon.awssdk.services.cloudwatchlogs.CloudWatchLogsAsyncClient
/**
 * Extending Mock[CloudWatchLogs] supplies the Effect and Stream base types used by every tag below
 * and binds each tag to the CloudWatchLogs service type, so these tags can only build expectations
 * for that service.
 */
object CloudWatchLogsMock extends Mock[CloudWatchLogs] {

  /**
   * Tag for a call with no result. Its output type is Unit, so an expectation on it can only
   * succeed with unit or fail with an AwsError. The request type is the value that argument
   * assertions are checked against.
   */
  object DeleteDeliveryDestination
      extends Effect[DeleteDeliveryDestinationRequest, AwsError, Unit]

  object DisassociateKmsKey
      extends Effect[DisassociateKmsKeyRequest, AwsError, Unit]

  /**
   * The third type argument is the ReadOnly view of the response, and proxy takes its result type
   * from it. It must stay equal to the return type of putDeliverySource inside compose, or that
   * method no longer type-checks.
   */
  object PutDeliverySource
      extends Effect[
        PutDeliverySourceRequest,
        AwsError,
        PutDeliverySourceResponse.ReadOnly
      ]

  /**
   * Unit-output tag like DeleteDeliveryDestination; createLogGroup in compose returns whatever an
   * expectation on this tag scripts, unchanged.
   */
  object CreateLogGroup extends Effect[CreateLogGroupRequest, AwsError, Unit]

  /**
   * Only an Effect tag exists for this request; there is no Stream variant. An expectation must
   * therefore supply a whole DescribeQueriesResponse.ReadOnly value rather than individual items.
   */
  object DescribeQueries
      extends Effect[
        DescribeQueriesRequest,
        AwsError,
        DescribeQueriesResponse.ReadOnly
      ]

  object PutDeliveryDestinationPolicy
      extends Effect[
        PutDeliveryDestinationPolicyRequest,
        AwsError,
        PutDeliveryDestinationPolicyResponse.ReadOnly
      ]

  object PutQueryDefinition
      extends Effect[
        PutQueryDefinitionRequest,
        AwsError,
        PutQueryDefinitionResponse.ReadOnly
      ]

  /**
   * Unit-output tag; the matching method deleteAccountPolicy forwards the request with no
   * conversion, so an assertion on this tag sees the exact DeleteAccountPolicyRequest the caller
   * built.
   */
  object DeleteAccountPolicy
      extends Effect[DeleteAccountPolicyRequest, AwsError, Unit]

  object CreateLogAnomalyDetector
      extends Effect[
        CreateLogAnomalyDetectorRequest,
        AwsError,
        CreateLogAnomalyDetectorResponse.ReadOnly
      ]

  /**
   * Effect tag whose output is a PutLogEventsResponse.ReadOnly. A test wanting putLogEvents to
   * succeed must return such a value from the expectation; returning unit is a type error.
   */
  object PutLogEvents
      extends Effect[
        PutLogEventsRequest,
        AwsError,
        PutLogEventsResponse.ReadOnly
      ]

  object DeleteMetricFilter
      extends Effect[DeleteMetricFilterRequest, AwsError, Unit]

  object GetDeliverySource
      extends Effect[
        GetDeliverySourceRequest,
        AwsError,
        GetDeliverySourceResponse.ReadOnly
      ]

  /**
   * A Stream tag: its expectation yields a stream of DeliveryDestination.ReadOnly items that may
   * fail with AwsError. It shares its request type with the Paginated tag below, but the two are
   * separate capabilities, so an expectation on one never answers a call to the other.
   */
  object DescribeDeliveryDestinations
      extends Stream[
        DescribeDeliveryDestinationsRequest,
        AwsError,
        DeliveryDestination.ReadOnly
      ]

  /**
   * Effect counterpart for the same request type. It yields one
   * DescribeDeliveryDestinationsResponse.ReadOnly instead of a stream of items, and backs
   * describeDeliveryDestinationsPaginated.
   */
  object DescribeDeliveryDestinationsPaginated
      extends Effect[
        DescribeDeliveryDestinationsRequest,
        AwsError,
        DescribeDeliveryDestinationsResponse.ReadOnly
      ]

  object UpdateDeliveryConfiguration
      extends Effect[
        UpdateDeliveryConfigurationRequest,
        AwsError,
        UpdateDeliveryConfigurationResponse.ReadOnly
      ]

  object GetDelivery
      extends Effect[
        GetDeliveryRequest,
        AwsError,
        GetDeliveryResponse.ReadOnly
      ]

  object DeleteRetentionPolicy
      extends Effect[DeleteRetentionPolicyRequest, AwsError, Unit]

  object CreateExportTask
      extends Effect[
        CreateExportTaskRequest,
        AwsError,
        CreateExportTaskResponse.ReadOnly
      ]

  /**
   * Unit-output tag, even though the name says update; tests script only success or an AwsError
   * here, never a returned detector.
   */
  object UpdateLogAnomalyDetector
      extends Effect[UpdateLogAnomalyDetectorRequest, AwsError, Unit]

  object CancelExportTask
      extends Effect[CancelExportTaskRequest, AwsError, Unit]

  object GetLogRecord
      extends Effect[
        GetLogRecordRequest,
        AwsError,
        GetLogRecordResponse.ReadOnly
      ]

  object PutSubscriptionFilter
      extends Effect[PutSubscriptionFilterRequest, AwsError, Unit]

  object TestMetricFilter
      extends Effect[
        TestMetricFilterRequest,
        AwsError,
        TestMetricFilterResponse.ReadOnly
      ]

  object DescribeResourcePolicies
      extends Effect[
        DescribeResourcePoliciesRequest,
        AwsError,
        DescribeResourcePoliciesResponse.ReadOnly
      ]

  object DeleteSubscriptionFilter
      extends Effect[DeleteSubscriptionFilterRequest, AwsError, Unit]

  object PutDestination
      extends Effect[
        PutDestinationRequest,
        AwsError,
        PutDestinationResponse.ReadOnly
      ]

  /**
   * Stream tag of SubscriptionFilter.ReadOnly items, paired by request type with
   * DescribeSubscriptionFiltersPaginated but matched independently of it.
   */
  object DescribeSubscriptionFilters
      extends Stream[
        DescribeSubscriptionFiltersRequest,
        AwsError,
        SubscriptionFilter.ReadOnly
      ]

  object DescribeSubscriptionFiltersPaginated
      extends Effect[
        DescribeSubscriptionFiltersRequest,
        AwsError,
        DescribeSubscriptionFiltersResponse.ReadOnly
      ]

  object PutResourcePolicy
      extends Effect[
        PutResourcePolicyRequest,
        AwsError,
        PutResourcePolicyResponse.ReadOnly
      ]

  object DescribeQueryDefinitions
      extends Effect[
        DescribeQueryDefinitionsRequest,
        AwsError,
        DescribeQueryDefinitionsResponse.ReadOnly
      ]

  object PutDestinationPolicy
      extends Effect[PutDestinationPolicyRequest, AwsError, Unit]

  /**
   * Stream tag of MetricFilter.ReadOnly items; describeMetricFilters uses it, and
   * describeMetricFiltersPaginated uses the separate tag that follows.
   */
  object DescribeMetricFilters
      extends Stream[
        DescribeMetricFiltersRequest,
        AwsError,
        MetricFilter.ReadOnly
      ]

  object DescribeMetricFiltersPaginated
      extends Effect[
        DescribeMetricFiltersRequest,
        AwsError,
        DescribeMetricFiltersResponse.ReadOnly
      ]

  object DeleteLogAnomalyDetector
      extends Effect[DeleteLogAnomalyDetectorRequest, AwsError, Unit]

  object DescribeDeliverySources
      extends Stream[
        DescribeDeliverySourcesRequest,
        AwsError,
        DeliverySource.ReadOnly
      ]

  object DescribeDeliverySourcesPaginated
      extends Effect[
        DescribeDeliverySourcesRequest,
        AwsError,
        DescribeDeliverySourcesResponse.ReadOnly
      ]

  object DeleteLogStream extends Effect[DeleteLogStreamRequest, AwsError, Unit]

  object DeleteDataProtectionPolicy
      extends Effect[DeleteDataProtectionPolicyRequest, AwsError, Unit]

  object DeleteQueryDefinition
      extends Effect[
        DeleteQueryDefinitionRequest,
        AwsError,
        DeleteQueryDefinitionResponse.ReadOnly
      ]

  object AssociateKmsKey
      extends Effect[AssociateKmsKeyRequest, AwsError, Unit]

  object StopQuery
      extends Effect[
        StopQueryRequest,
        AwsError,
        StopQueryResponse.ReadOnly
      ]

  object DescribeExportTasks
      extends Effect[
        DescribeExportTasksRequest,
        AwsError,
        DescribeExportTasksResponse.ReadOnly
      ]

  /**
   * Stream tag whose items are FilteredLogEvent.ReadOnly. A scripted stream here may emit events
   * and then fail with an AwsError; that failure only appears once the caller runs the stream.
   */
  object FilterLogEvents
      extends Stream[
        FilterLogEventsRequest,
        AwsError,
        FilteredLogEvent.ReadOnly
      ]

  /**
   * Effect twin of FilterLogEvents that yields a single FilterLogEventsResponse.ReadOnly; a test
   * that calls filterLogEventsPaginated needs an expectation on this tag, not on FilterLogEvents.
   */
  object FilterLogEventsPaginated
      extends Effect[
        FilterLogEventsRequest,
        AwsError,
        FilterLogEventsResponse.ReadOnly
      ]

  /**
   * Stream tag of Anomaly.ReadOnly items, with ListAnomaliesPaginated as its separately matched
   * Effect twin.
   */
  object ListAnomalies
      extends Stream[ListAnomaliesRequest, AwsError, Anomaly.ReadOnly]

  object ListAnomaliesPaginated
      extends Effect[
        ListAnomaliesRequest,
        AwsError,
        ListAnomaliesResponse.ReadOnly
      ]

  object PutAccountPolicy
      extends Effect[
        PutAccountPolicyRequest,
        AwsError,
        PutAccountPolicyResponse.ReadOnly
      ]

  object DescribeDestinations
      extends Stream[
        DescribeDestinationsRequest,
        AwsError,
        Destination.ReadOnly
      ]

  object DescribeDestinationsPaginated
      extends Effect[
        DescribeDestinationsRequest,
        AwsError,
        DescribeDestinationsResponse.ReadOnly
      ]

  object UntagResource
      extends Effect[UntagResourceRequest, AwsError, Unit]

  object DescribeDeliveries
      extends Stream[
        DescribeDeliveriesRequest,
        AwsError,
        Delivery.ReadOnly
      ]

  object DescribeDeliveriesPaginated
      extends Effect[
        DescribeDeliveriesRequest,
        AwsError,
        DescribeDeliveriesResponse.ReadOnly
      ]

  object PutDataProtectionPolicy
      extends Effect[
        PutDataProtectionPolicyRequest,
        AwsError,
        PutDataProtectionPolicyResponse.ReadOnly
      ]

  object GetDataProtectionPolicy
      extends Effect[
        GetDataProtectionPolicyRequest,
        AwsError,
        GetDataProtectionPolicyResponse.ReadOnly
      ]

  object GetLogAnomalyDetector
      extends Effect[
        GetLogAnomalyDetectorRequest,
        AwsError,
        GetLogAnomalyDetectorResponse.ReadOnly
      ]

  object DeleteResourcePolicy
      extends Effect[DeleteResourcePolicyRequest, AwsError, Unit]

  object UpdateAnomaly extends Effect[UpdateAnomalyRequest, AwsError, Unit]

  object PutMetricFilter
      extends Effect[PutMetricFilterRequest, AwsError, Unit]

  object ListTagsForResource
      extends Effect[
        ListTagsForResourceRequest,
        AwsError,
        ListTagsForResourceResponse.ReadOnly
      ]

  object PutRetentionPolicy
      extends Effect[PutRetentionPolicyRequest, AwsError, Unit]

  object DescribeAccountPolicies
      extends Effect[
        DescribeAccountPoliciesRequest,
        AwsError,
        DescribeAccountPoliciesResponse.ReadOnly
      ]

  object StartQuery
      extends Effect[
        StartQueryRequest,
        AwsError,
        StartQueryResponse.ReadOnly
      ]

  object GetDeliveryDestination
      extends Effect[
        GetDeliveryDestinationRequest,
        AwsError,
        GetDeliveryDestinationResponse.ReadOnly
      ]

  /**
   * Stream tag of AnomalyDetector.ReadOnly items; listLogAnomalyDetectors in compose turns the
   * proxy's answer for it into the returned stream.
   */
  object ListLogAnomalyDetectors
      extends Stream[
        ListLogAnomalyDetectorsRequest,
        AwsError,
        AnomalyDetector.ReadOnly
      ]

  object ListLogAnomalyDetectorsPaginated
      extends Effect[
        ListLogAnomalyDetectorsRequest,
        AwsError,
        ListLogAnomalyDetectorsResponse.ReadOnly
      ]

  object TagResource extends Effect[TagResourceRequest, AwsError, Unit]

  object DeleteDeliveryDestinationPolicy
      extends Effect[DeleteDeliveryDestinationPolicyRequest, AwsError, Unit]

  object GetLogGroupFields
      extends Effect[
        GetLogGroupFieldsRequest,
        AwsError,
        GetLogGroupFieldsResponse.ReadOnly
      ]

  object CreateLogStream extends Effect[CreateLogStreamRequest, AwsError, Unit]

  object DeleteDeliverySource
      extends Effect[DeleteDeliverySourceRequest, AwsError, Unit]

  object DeleteDestination
      extends Effect[DeleteDestinationRequest, AwsError, Unit]

  /**
   * Stream tag of ConfigurationTemplate.ReadOnly items, paired with
   * DescribeConfigurationTemplatesPaginated for the whole-response form.
   */
  object DescribeConfigurationTemplates
      extends Stream[
        DescribeConfigurationTemplatesRequest,
        AwsError,
        ConfigurationTemplate.ReadOnly
      ]

  object DescribeConfigurationTemplatesPaginated
      extends Effect[
        DescribeConfigurationTemplatesRequest,
        AwsError,
        DescribeConfigurationTemplatesResponse.ReadOnly
      ]

  object DescribeLogStreams
      extends Stream[DescribeLogStreamsRequest, AwsError, LogStream.ReadOnly]

  object DescribeLogStreamsPaginated
      extends Effect[
        DescribeLogStreamsRequest,
        AwsError,
        DescribeLogStreamsResponse.ReadOnly
      ]

  object PutDeliveryDestination
      extends Effect[
        PutDeliveryDestinationRequest,
        AwsError,
        PutDeliveryDestinationResponse.ReadOnly
      ]

  object GetDeliveryDestinationPolicy
      extends Effect[
        GetDeliveryDestinationPolicyRequest,
        AwsError,
        GetDeliveryDestinationPolicyResponse.ReadOnly
      ]

  /**
   * The only Stream tag here without a Paginated Effect twin. Its items are
   * LiveTailSessionStart.ReadOnly values, so a test scripts all of startLiveTail's output through
   * this one tag.
   */
  object StartLiveTail
      extends Stream[
        StartLiveTailRequest,
        AwsError,
        LiveTailSessionStart.ReadOnly
      ]

  /**
   * Stream tag of LogGroup.ReadOnly items; describeLogGroups and describeLogGroupsPaginated each
   * need their own expectation.
   */
  object DescribeLogGroups
      extends Stream[
        DescribeLogGroupsRequest,
        AwsError,
        LogGroup.ReadOnly
      ]

  object DescribeLogGroupsPaginated
      extends Effect[
        DescribeLogGroupsRequest,
        AwsError,
        DescribeLogGroupsResponse.ReadOnly
      ]

  object DeleteLogGroup extends Effect[DeleteLogGroupRequest, AwsError, Unit]

  object CreateDelivery
      extends Effect[
        CreateDeliveryRequest,
        AwsError,
        CreateDeliveryResponse.ReadOnly
      ]

  object DeleteDelivery
      extends Effect[DeleteDeliveryRequest, AwsError, Unit]

  /**
   * Stream tag of OutputLogEvent.ReadOnly items backing getLogEvents; its Effect twin is
   * GetLogEventsPaginated.
   */
  object GetLogEvents
      extends Stream[
        GetLogEventsRequest,
        AwsError,
        OutputLogEvent.ReadOnly
      ]

  object GetLogEventsPaginated
      extends Effect[
        GetLogEventsRequest,
        AwsError,
        GetLogEventsResponse.ReadOnly
      ]

  /**
   * Effect-only tag: getQueryResults returns one GetQueryResultsResponse.ReadOnly per call, so a
   * test that wants several polls to see different results must chain several expectations on this
   * tag.
   */
  object GetQueryResults
      extends Effect[
        GetQueryResultsRequest,
        AwsError,
        GetQueryResultsResponse.ReadOnly
      ]

  /**
   * Layer that needs only a Proxy. zio-mock turns a set of expectations into a Proxy, and this
   * layer adapts it to the CloudWatchLogs interface so code under test can depend on the service
   * type unchanged.
   */
  val compose: URLayer[Proxy, CloudWatchLogs] =
    // ZLayer over an effect runs that effect when the layer is built, so one service instance is
    // made per build and shared by everyone using that layer.
    ZLayer {
      // The Proxy is read from the environment once; every method below closes over this same
      // proxy value.
      ZIO.service[Proxy].flatMap { proxy =>
        // withRuntime captures the current runtime as rts. The stream methods need it because they
        // must turn an effect into a plain ZStream value synchronously, outside any effect.
        withRuntime[Proxy, CloudWatchLogs] { rts =>
          // Construction cannot fail: building the anonymous instance only captures proxy and rts.
          ZIO.succeed {
            new CloudWatchLogs {
              // The mock holds no SDK client; api is null and none of the methods below read it.
              override val api: CloudWatchLogsAsyncClient = null
              // Both the aspect and its environment are ignored and the same instance is returned,
              // so applying an aspect never changes how calls reach the proxy.
              def withAspect[R1](
                  newAspect: zio.aws.core.aspects.AwsCallAspect[R1],
                  r: zio.ZEnvironment[R1]
              ): CloudWatchLogs = this

              // Each Effect-backed method has this shape: it passes its own tag and the unchanged
              // request to proxy. The returned IO is whatever the matching expectation scripts,
              // and the mock framework reports any call that no expectation matches.
              def deleteDeliveryDestination(
                  request: DeleteDeliveryDestinationRequest
              ): IO[AwsError, Unit] =
                proxy(DeleteDeliveryDestination, request)

              def disassociateKmsKey(
                  request: DisassociateKmsKeyRequest
              ): IO[AwsError, Unit] =
                proxy(DisassociateKmsKey, request)

              // The tag's result type fixes this method's result type: PutDeliverySource declares
              // PutDeliverySourceResponse.ReadOnly, so proxy here yields exactly that.
              def putDeliverySource(
                  request: PutDeliverySourceRequest
              ): IO[AwsError, PutDeliverySourceResponse.ReadOnly] =
                proxy(PutDeliverySource, request)

              def createLogGroup(
                  request: CreateLogGroupRequest
              ): IO[AwsError, Unit] =
                proxy(CreateLogGroup, request)

              def describeQueries(
                  request: DescribeQueriesRequest
              ): IO[AwsError, DescribeQueriesResponse.ReadOnly] =
                proxy(DescribeQueries, request)

              def putDeliveryDestinationPolicy(
                  request: PutDeliveryDestinationPolicyRequest
              ): IO[AwsError, PutDeliveryDestinationPolicyResponse.ReadOnly] =
                proxy(PutDeliveryDestinationPolicy, request)

              def putQueryDefinition(
                  request: PutQueryDefinitionRequest
              ): IO[AwsError, PutQueryDefinitionResponse.ReadOnly] =
                proxy(PutQueryDefinition, request)

              def deleteAccountPolicy(
                  request: DeleteAccountPolicyRequest
              ): IO[AwsError, Unit] =
                proxy(DeleteAccountPolicy, request)

              def createLogAnomalyDetector(
                  request: CreateLogAnomalyDetectorRequest
              ): IO[AwsError, CreateLogAnomalyDetectorResponse.ReadOnly] =
                proxy(CreateLogAnomalyDetector, request)

              def putLogEvents(
                  request: PutLogEventsRequest
              ): IO[AwsError, PutLogEventsResponse.ReadOnly] =
                proxy(PutLogEvents, request)

              def deleteMetricFilter(
                  request: DeleteMetricFilterRequest
              ): IO[AwsError, Unit] =
                proxy(DeleteMetricFilter, request)

              def getDeliverySource(
                  request: GetDeliverySourceRequest
              ): IO[AwsError, GetDeliverySourceResponse.ReadOnly] =
                proxy(GetDeliverySource, request)

              // Each Stream-backed method has this shape. proxy on a Stream tag gives an effect
              // whose value is the stream itself, and that effect has to be run to hand back a
              // bare ZStream.
              def describeDeliveryDestinations(request: DescribeDeliveryDestinationsRequest): ZStream[Any, AwsError, DeliveryDestination.ReadOnly] =
                // Unsafe.unsafe supplies the implicit Unsafe token that rts.unsafe.run requires.
                Unsafe.unsafe { implicit u =>
                  // The proxy effect runs synchronously, right when describeDeliveryDestinations
                  // is called. getOrThrowFiberFailure returns the stream on success or throws a
                  // FiberFailure. An unmatched call therefore throws from the method call itself,
                  // before any stream exists, while AwsError failures inside a scripted stream
                  // appear only when the stream is consumed.
                  rts.unsafe.run(proxy(DescribeDeliveryDestinations, request)).getOrThrowFiberFailure()
                }

              // Uses DescribeDeliveryDestinationsPaginated, not DescribeDeliveryDestinations: the
              // same request goes to a different capability, so this call and the stream call are
              // matched against different expectations.
              def describeDeliveryDestinationsPaginated(
                  request: DescribeDeliveryDestinationsRequest
              ): IO[AwsError, DescribeDeliveryDestinationsResponse.ReadOnly] =
                proxy(DescribeDeliveryDestinationsPaginated, request)

              def updateDeliveryConfiguration(
                  request: UpdateDeliveryConfigurationRequest
              ): IO[AwsError, UpdateDeliveryConfigurationResponse.ReadOnly] =
                proxy(UpdateDeliveryConfiguration, request)

              def getDelivery(
                  request: GetDeliveryRequest
              ): IO[AwsError, GetDeliveryResponse.ReadOnly] =
                proxy(GetDelivery, request)

              def deleteRetentionPolicy(
                  request: DeleteRetentionPolicyRequest
              ): IO[AwsError, Unit] =
                proxy(DeleteRetentionPolicy, request)

              def createExportTask(
                  request: CreateExportTaskRequest
              ): IO[AwsError, CreateExportTaskResponse.ReadOnly] =
                proxy(CreateExportTask, request)

              def updateLogAnomalyDetector(
                  request: UpdateLogAnomalyDetectorRequest
              ): IO[AwsError, Unit] =
                proxy(UpdateLogAnomalyDetector, request)

              def cancelExportTask(
                  request: CancelExportTaskRequest
              ): IO[AwsError, Unit] =
                proxy(CancelExportTask, request)

              def getLogRecord(
                  request: GetLogRecordRequest
              ): IO[AwsError, GetLogRecordResponse.ReadOnly] =
                proxy(GetLogRecord, request)

              def putSubscriptionFilter(
                  request: PutSubscriptionFilterRequest
              ): IO[AwsError, Unit] =
                proxy(PutSubscriptionFilter, request)

              def testMetricFilter(
                  request: TestMetricFilterRequest
              ): IO[AwsError, TestMetricFilterResponse.ReadOnly] =
                proxy(TestMetricFilter, request)

              def describeResourcePolicies(
                  request: DescribeResourcePoliciesRequest
              ): IO[AwsError, DescribeResourcePoliciesResponse.ReadOnly] =
                proxy(DescribeResourcePolicies, request)

              def deleteSubscriptionFilter(
                  request: DeleteSubscriptionFilterRequest
              ): IO[AwsError, Unit] =
                proxy(DeleteSubscriptionFilter, request)

              def putDestination(
                  request: PutDestinationRequest
              ): IO[AwsError, PutDestinationResponse.ReadOnly] =
                proxy(PutDestination, request)

              // Same run-then-return pattern as describeDeliveryDestinations, with the
              // DescribeSubscriptionFilters tag and SubscriptionFilter.ReadOnly items.
              def describeSubscriptionFilters(request: DescribeSubscriptionFiltersRequest): ZStream[Any, AwsError, SubscriptionFilter.ReadOnly] =
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(DescribeSubscriptionFilters, request)).getOrThrowFiberFailure()
                }

              def describeSubscriptionFiltersPaginated(
                  request: DescribeSubscriptionFiltersRequest
              ): IO[AwsError, DescribeSubscriptionFiltersResponse.ReadOnly] =
                proxy(DescribeSubscriptionFiltersPaginated, request)

              def putResourcePolicy(
                  request: PutResourcePolicyRequest
              ): IO[AwsError, PutResourcePolicyResponse.ReadOnly] =
                proxy(PutResourcePolicy, request)

              def describeQueryDefinitions(
                  request: DescribeQueryDefinitionsRequest
              ): IO[AwsError, DescribeQueryDefinitionsResponse.ReadOnly] =
                proxy(DescribeQueryDefinitions, request)

              // Written as a single expression, but it is the same forwarding as the other Unit
              // methods: the result is unit or an AwsError scripted on PutDestinationPolicy.
              def putDestinationPolicy(
                  request: PutDestinationPolicyRequest
              ): IO[AwsError, Unit] = proxy(PutDestinationPolicy, request)

              // The stream is obtained eagerly on rts, so a test that never consumes the returned
              // stream still counts this call against the DescribeMetricFilters expectation.
              def describeMetricFilters(request: DescribeMetricFiltersRequest): ZStream[Any, AwsError, MetricFilter.ReadOnly] =
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(DescribeMetricFilters, request)).getOrThrowFiberFailure()
                }

              def describeMetricFiltersPaginated(
                  request: DescribeMetricFiltersRequest
              ): IO[AwsError, DescribeMetricFiltersResponse.ReadOnly] =
                proxy(DescribeMetricFiltersPaginated, request)

              def deleteLogAnomalyDetector(
                  request: DeleteLogAnomalyDetectorRequest
              ): IO[AwsError, Unit] =
                proxy(DeleteLogAnomalyDetector, request)

              // Stream method for DeliverySource.ReadOnly items; the proxy effect runs at call
              // time on the captured runtime, as in describeDeliveryDestinations.
              def describeDeliverySources(request: DescribeDeliverySourcesRequest): ZStream[Any, AwsError, DeliverySource.ReadOnly] =
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(DescribeDeliverySources, request)).getOrThrowFiberFailure()
                }

              def describeDeliverySourcesPaginated(
                  request: DescribeDeliverySourcesRequest
              ): IO[AwsError, DescribeDeliverySourcesResponse.ReadOnly] =
                proxy(DescribeDeliverySourcesPaginated, request)

              // Forwards to the DeleteLogStream tag; because the output is Unit, the caller learns
              // only success or an AwsError.
              def deleteLogStream(
                  request: DeleteLogStreamRequest
              ): IO[AwsError, Unit] = proxy(DeleteLogStream, request)

              def deleteDataProtectionPolicy(
                  request: DeleteDataProtectionPolicyRequest
              ): IO[AwsError, Unit] = proxy(DeleteDataProtectionPolicy, request)

              def deleteQueryDefinition(
                  request: DeleteQueryDefinitionRequest
              ): IO[AwsError, DeleteQueryDefinitionResponse.ReadOnly] =
                proxy(DeleteQueryDefinition, request)

              def associateKmsKey(
                  request: AssociateKmsKeyRequest
              ): IO[AwsError, Unit] = proxy(AssociateKmsKey, request)

              def stopQuery(
                  request: StopQueryRequest
              ): IO[AwsError, StopQueryResponse.ReadOnly] =
                proxy(StopQuery, request)

              def describeExportTasks(
                  request: DescribeExportTasksRequest
              ): IO[AwsError, DescribeExportTasksResponse.ReadOnly] =
                proxy(DescribeExportTasks, request)

              // Eagerly fetches the scripted FilteredLogEvent stream. Its element errors stay
              // inside the returned ZStream, while a proxy failure is thrown here as a
              // FiberFailure.
              def filterLogEvents(request: FilterLogEventsRequest): ZStream[Any, AwsError, FilteredLogEvent.ReadOnly] =
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(FilterLogEvents, request)).getOrThrowFiberFailure()
                }

              def filterLogEventsPaginated(
                  request: FilterLogEventsRequest
              ): IO[AwsError, FilterLogEventsResponse.ReadOnly] =
                proxy(FilterLogEventsPaginated, request)

              // Stream method for Anomaly.ReadOnly items; it pairs with listAnomaliesPaginated,
              // which uses ListAnomaliesPaginated and so needs its own expectation.
              def listAnomalies(request: ListAnomaliesRequest): ZStream[Any, AwsError, Anomaly.ReadOnly] =
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(ListAnomalies, request)).getOrThrowFiberFailure()
                }

              def listAnomaliesPaginated(
                  request: ListAnomaliesRequest
              ): IO[AwsError, ListAnomaliesResponse.ReadOnly] =
                proxy(ListAnomaliesPaginated, request)

              def putAccountPolicy(
                  request: PutAccountPolicyRequest
              ): IO[AwsError, PutAccountPolicyResponse.ReadOnly] =
                proxy(PutAccountPolicy, request)

              // Returns the Destination.ReadOnly stream scripted on DescribeDestinations, resolved
              // synchronously at call time.
              def describeDestinations(request: DescribeDestinationsRequest): ZStream[Any, AwsError, Destination.ReadOnly] =
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(DescribeDestinations, request)).getOrThrowFiberFailure()
                }

              def describeDestinationsPaginated(
                  request: DescribeDestinationsRequest
              ): IO[AwsError, DescribeDestinationsResponse.ReadOnly] =
                proxy(DescribeDestinationsPaginated, request)

              def untagResource(
                  request: UntagResourceRequest
              ): IO[AwsError, Unit] = proxy(UntagResource, request)

              // Stream method over Delivery.ReadOnly items. Like every stream method here, it
              // blocks the calling thread while rts runs the proxy effect.
              def describeDeliveries(request: DescribeDeliveriesRequest): ZStream[Any, AwsError, Delivery.ReadOnly] =
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(DescribeDeliveries, request)).getOrThrowFiberFailure()
                }

              def describeDeliveriesPaginated(
                  request: DescribeDeliveriesRequest
              ): IO[AwsError, DescribeDeliveriesResponse.ReadOnly] =
                proxy(DescribeDeliveriesPaginated, request)

              def putDataProtectionPolicy(
                  request: PutDataProtectionPolicyRequest
              ): IO[AwsError, PutDataProtectionPolicyResponse.ReadOnly] =
                proxy(PutDataProtectionPolicy, request)

              def getDataProtectionPolicy(
                  request: GetDataProtectionPolicyRequest
              ): IO[AwsError, GetDataProtectionPolicyResponse.ReadOnly] =
                proxy(GetDataProtectionPolicy, request)

              def getLogAnomalyDetector(
                  request: GetLogAnomalyDetectorRequest
              ): IO[AwsError, GetLogAnomalyDetectorResponse.ReadOnly] =
                proxy(GetLogAnomalyDetector, request)

              def deleteResourcePolicy(
                  request: DeleteResourcePolicyRequest
              ): IO[AwsError, Unit] = proxy(DeleteResourcePolicy, request)

              def updateAnomaly(
                  request: UpdateAnomalyRequest
              ): IO[AwsError, Unit] = proxy(UpdateAnomaly, request)

              def putMetricFilter(
                  request: PutMetricFilterRequest
              ): IO[AwsError, Unit] = proxy(PutMetricFilter, request)

              def listTagsForResource(
                  request: ListTagsForResourceRequest
              ): IO[AwsError, ListTagsForResourceResponse.ReadOnly] =
                proxy(ListTagsForResource, request)

              def putRetentionPolicy(
                  request: PutRetentionPolicyRequest
              ): IO[AwsError, Unit] = proxy(PutRetentionPolicy, request)

              // DescribeAccountPolicies is an Effect tag, so despite its Describe name this method
              // returns a single response, not a stream.
              def describeAccountPolicies(request: DescribeAccountPoliciesRequest): IO[AwsError, DescribeAccountPoliciesResponse.ReadOnly] = 
                proxy(DescribeAccountPolicies, request)

              // The value of StartQueryResponse.ReadOnly comes only from the test's expectation,
              // so a query id used later with getQueryResults or stopQuery must be scripted
              // consistently across those expectations.
              def startQuery(request: StartQueryRequest): IO[AwsError, StartQueryResponse.ReadOnly] = 
                proxy(StartQuery, request)

              def getDeliveryDestination(request: GetDeliveryDestinationRequest): IO[AwsError, GetDeliveryDestinationResponse.ReadOnly] = 
                proxy(GetDeliveryDestination, request)

              // Stream method for AnomalyDetector.ReadOnly items, resolved by running the
              // ListLogAnomalyDetectors proxy effect on rts.
              def listLogAnomalyDetectors(request: ListLogAnomalyDetectorsRequest): ZStream[Any, AwsError, AnomalyDetector.ReadOnly] =
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(ListLogAnomalyDetectors, request)).getOrThrowFiberFailure()
                }

              def listLogAnomalyDetectorsPaginated(
                  request: ListLogAnomalyDetectorsRequest
              ): IO[AwsError, ListLogAnomalyDetectorsResponse.ReadOnly] =
                proxy(ListLogAnomalyDetectorsPaginated, request)

              // Unit-output forwarding: tags passed in the request are not stored anywhere, so a
              // later listTagsForResource returns only what its own expectation scripts.
              def tagResource(request: TagResourceRequest): IO[AwsError, Unit] = 
                proxy(TagResource, request)

              def deleteDeliveryDestinationPolicy(request: DeleteDeliveryDestinationPolicyRequest):
                IO[AwsError, Unit] =
                proxy(DeleteDeliveryDestinationPolicy, request)

              def getLogGroupFields(request: GetLogGroupFieldsRequest):
                IO[AwsError, GetLogGroupFieldsResponse.ReadOnly] = 
                proxy(GetLogGroupFields, request)
              
              def createLogStream(request: CreateLogStreamRequest): IO[AwsError, Unit] = 
                proxy(CreateLogStream, request)

              def deleteDeliverySource(request: DeleteDeliverySourceRequest): IO[AwsError, Unit] =
                proxy(DeleteDeliverySource, request)

              def deleteDestination(request: DeleteDestinationRequest): IO[AwsError, Unit] =
                proxy(DeleteDestination, request)

              // Stream method over ConfigurationTemplate.ReadOnly items; the
              // DescribeConfigurationTemplates proxy effect runs at call time.
              def describeConfigurationTemplates(request: DescribeConfigurationTemplatesRequest): ZStream[Any, AwsError, ConfigurationTemplate.ReadOnly] = 
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(DescribeConfigurationTemplates, request)).getOrThrowFiberFailure()
                }

              def describeConfigurationTemplatesPaginated(request: DescribeConfigurationTemplatesRequest): IO[AwsError, DescribeConfigurationTemplatesResponse.ReadOnly] = 
                  proxy(DescribeConfigurationTemplatesPaginated, request)

              // Stream method over LogStream.ReadOnly items, obtained by running the
              // DescribeLogStreams proxy effect synchronously.
              def describeLogStreams(request: DescribeLogStreamsRequest): ZStream[Any, AwsError, LogStream.ReadOnly] =
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(DescribeLogStreams, request)).getOrThrowFiberFailure()
                }

              def describeLogStreamsPaginated(request: DescribeLogStreamsRequest): IO[AwsError, DescribeLogStreamsResponse.ReadOnly] = 
                  proxy(DescribeLogStreamsPaginated, request)

              def putDeliveryDestination(request: PutDeliveryDestinationRequest): IO[AwsError, PutDeliveryDestinationResponse.ReadOnly] = 
                  proxy(PutDeliveryDestination, request)

              def getDeliveryDestinationPolicy(request: GetDeliveryDestinationPolicyRequest): IO[AwsError, GetDeliveryDestinationPolicyResponse.ReadOnly] = 
                  proxy(GetDeliveryDestinationPolicy, request)

              // Live-tail output is fully scripted. The returned stream emits only the
              // LiveTailSessionStart.ReadOnly values the expectation supplies and then ends or
              // fails as scripted.
              def startLiveTail(request: StartLiveTailRequest): ZStream[Any, AwsError, LiveTailSessionStart.ReadOnly] = 
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(StartLiveTail, request)).getOrThrowFiberFailure()
                }

              // Stream method for LogGroup.ReadOnly items; as with the others, an unmatched call
              // surfaces as a thrown FiberFailure from this call.
              def describeLogGroups(request: DescribeLogGroupsRequest): ZStream[Any, AwsError, LogGroup.ReadOnly] =
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(DescribeLogGroups, request)).getOrThrowFiberFailure()
                }

              def describeLogGroupsPaginated(request: DescribeLogGroupsRequest): IO[AwsError, DescribeLogGroupsResponse.ReadOnly] = 
                  proxy(DescribeLogGroupsPaginated, request)
            
              // Deleting here changes nothing the mock remembers; a later describeLogGroups still
              // returns only what its own expectation scripts.
              def deleteLogGroup(request: DeleteLogGroupRequest): IO[AwsError, Unit] = 
                  proxy(DeleteLogGroup, request)

              def createDelivery(request: CreateDeliveryRequest): IO[AwsError, CreateDeliveryResponse.ReadOnly] = 
                  proxy(CreateDelivery, request)

              def deleteDelivery(request: DeleteDeliveryRequest): IO[AwsError, Unit] = 
                  proxy(DeleteDelivery, request)

              // Returns the OutputLogEvent stream scripted on GetLogEvents, fetched eagerly at
              // call time through rts.
              def getLogEvents(request: GetLogEventsRequest): ZStream[Any, AwsError, OutputLogEvent.ReadOnly] = 
                Unsafe.unsafe { implicit u =>
                  rts.unsafe.run(proxy(GetLogEvents, request)).getOrThrowFiberFailure()
                }

              // Routes through GetLogEventsPaginated, separate from the GetLogEvents stream tag,
              // and yields one GetLogEventsResponse.ReadOnly per call.
              def getLogEventsPaginated(request: GetLogEventsRequest): IO[AwsError, GetLogEventsResponse.ReadOnly] = 
                  proxy(GetLogEventsPaginated, request)

              // Each call is one proxied invocation of GetQueryResults, so polling code that calls
              // this repeatedly consumes one expectation per call.
              def getQueryResults(request: GetQueryResultsRequest): IO[AwsError, GetQueryResultsResponse.ReadOnly] = 
                  proxy(GetQueryResults, request)
            
            }
          }
        }
      }
    }

}
