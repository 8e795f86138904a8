package gateway.v1

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * <pre>
 * 네트워크 타임아웃 정책 모델.
 * </pre>
 *
 * Protobuf type `gateway.v1.NativeConfiguration.RequestTimeoutPolicy`
 */
@PublishedApi
internal object RequestTimeoutPolicyDslHolder {
  /**
   * Each property reads and writes the wrapped builder directly. All four values are int32
   * milliseconds.
   */
  @ProtoDslMarker
  public class RequestTimeoutPolicyDsl private constructor(
    private val _builder: gateway.v1.NativeConfigurationOuterClass.RequestTimeoutPolicy.Builder
  ) {
    @PublishedApi
    internal companion object {
      @kotlin.jvm.JvmSynthetic
      @PublishedApi
      internal fun _create(builder: gateway.v1.NativeConfigurationOuterClass.RequestTimeoutPolicy.Builder): gateway.v1.RequestTimeoutPolicyDslHolder.RequestTimeoutPolicyDsl = RequestTimeoutPolicyDsl(builder)
    }

    @PublishedApi
    internal fun _build(): gateway.v1.NativeConfigurationOuterClass.RequestTimeoutPolicy = _builder.build()

    /**
     * <pre>
     * 쓰기 소켓 타임아웃(ms).
     * </pre>
     *
     * `int32 write_timeout_ms`
     */
    public var writeTimeoutMs: kotlin.Int
      /**
       * Reads 0 when never set, so an unset value and an explicit zero look alike.
       */
      @JvmName("getWriteTimeoutMs")
      get() = _builder.getWriteTimeoutMs()
      @JvmName("setWriteTimeoutMs")
      set(value) {
        // Stored as given; negative or zero values are not checked here.
        _builder.setWriteTimeoutMs(value)
      }
    /**
     * <pre>
     * 쓰기 소켓 타임아웃(ms).
     * </pre>
     *
     * `int32 write_timeout_ms`
     */
    public fun clearWriteTimeoutMs() {
      // Clearing restores the default 0 rather than leaving a distinct empty state.
      _builder.clearWriteTimeoutMs()
    }

    /**
     * <pre>
     * 읽기 소켓 타임아웃(ms).
     * </pre>
     *
     * `int32 read_timeout_ms`
     */
    public var readTimeoutMs: kotlin.Int
      @JvmName("getReadTimeoutMs")
      get() = _builder.getReadTimeoutMs()
      @JvmName("setReadTimeoutMs")
      set(value) {
        _builder.setReadTimeoutMs(value)
      }
    /**
     * <pre>
     * 읽기 소켓 타임아웃(ms).
     * </pre>
     *
     * `int32 read_timeout_ms`
     */
    public fun clearReadTimeoutMs() {
      _builder.clearReadTimeoutMs()
    }

    /**
     * <pre>
     * 연결 타임아웃(ms).
     * </pre>
     *
     * `int32 connect_timeout_ms`
     */
    public var connectTimeoutMs: kotlin.Int
      @JvmName("getConnectTimeoutMs")
      get() = _builder.getConnectTimeoutMs()
      @JvmName("setConnectTimeoutMs")
      set(value) {
        _builder.setConnectTimeoutMs(value)
      }
    /**
     * <pre>
     * 연결 타임아웃(ms).
     * </pre>
     *
     * `int32 connect_timeout_ms`
     */
    public fun clearConnectTimeoutMs() {
      _builder.clearConnectTimeoutMs()
    }

    /**
     * <pre>
     * 전체 작업 타임아웃(ms).
     * </pre>
     *
     * `int32 overall_timeout_ms`
     */
    public var overallTimeoutMs: kotlin.Int
      @JvmName("getOverallTimeoutMs")
      get() = _builder.getOverallTimeoutMs()
      @JvmName("setOverallTimeoutMs")
      set(value) {
        // As int32 milliseconds, the largest value, 2147483647, is about 24.8 days.
        _builder.setOverallTimeoutMs(value)
      }
    /**
     * <pre>
     * 전체 작업 타임아웃(ms).
     * </pre>
     *
     * `int32 overall_timeout_ms`
     */
    public fun clearOverallTimeoutMs() {
      _builder.clearOverallTimeoutMs()
    }
  }
}
