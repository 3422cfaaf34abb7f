/*
 * Starts a local OkHttp gRPC server with a unary echo method whose requests and replies are UTF-8
 * strings. It builds a channel through AndroidChannelBuilder, wrapping an OkHttp channel builder,
 * and checks that a blocking call gets "echo hello" back. The channel must then terminate within
 * five seconds of shutdown, and the server is stopped whatever happens.
 */
package app.grpc

import io.grpc.InsecureServerCredentials
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.ClientCalls
import io.grpc.stub.ServerCalls
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import jc.V_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidChannelBuilderTest {
    /**
     * Marshaller that turns a string into its bytes and back, used for both the request and the
     * response.
     */
    private val text = object : MethodDescriptor.Marshaller<String> {
        override fun stream(value: String): InputStream = ByteArrayInputStream(value.toByteArray())
        override fun parse(stream: InputStream): String = stream.readBytes().decodeToString()
    }
    private val echo = MethodDescriptor.newBuilder(text, text).setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("test.Echo/Say").build()

    @Test
    fun theBuiltChannelCarriesACallToALocalServer() {
        val service = ServerServiceDefinition.builder("test.Echo")
            .addMethod(echo, ServerCalls.asyncUnaryCall { request: String, reply -> reply.onNext("echo $request"); reply.onCompleted() })
            .build()
        // Port 0 lets the system pick a free port, which server.port reports for the client's
        // address.
        val server = OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create()).addService(service).build().start()
        try {
            val builder = AndroidChannelBuilder(V_2(OkHttpChannelBuilder.forAddress("127.0.0.1", server.port).usePlaintext()))
            // The application context is set on the builder before the channel is built.
            builder.context = RuntimeEnvironment.getApplication()
            val channel = builder.a()
            assertTrue(channel is AnalyticsService)
            assertEquals("echo hello", ClientCalls.blockingUnaryCall(channel, echo, io.grpc.CallOptions.DEFAULT, "hello"))
            channel.shutdown()
            assertTrue(channel.awaitTermination(5, TimeUnit.SECONDS))
        } finally {
            server.shutdownNow()
        }
    }
}
