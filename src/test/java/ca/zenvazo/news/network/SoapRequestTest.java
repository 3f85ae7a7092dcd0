/*
 * Checks SoapRequest end to end against a local HTTP server. QuoteRequest supplies the version,
 * action, body and a To header, and execute() posts the envelope. onParse then walks the fixed
 * reply with the parse helpers. The server records the posted text in received, and the test
 * checks both the parsed string and that recorded envelope.
 */
package ca.zenvazo.news.network;

import android.content.Context;

import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.models.app.CacheModel;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SoapRequestTest {

    private static final String NS = "http://www.reuters.com/ns/2006/05/01/webservices/rkd/Quotes_1";

    /** Reads "RIC last-price" of the first item the way the Reuters quote request does. */
    static class QuoteRequest extends SoapRequest<String> {
        private final String mUrl;

        QuoteRequest(Context context, String url, AtomicReference<Object> outcome) {
            // The result listener and the error listener both write to outcome, so an error status
            // arriving in place of the parsed string fails the equality check in the test.
            super(context, ERequest.REQ_RTR_TSX_60, (id, result) -> outcome.set(result), (id, status) -> outcome.set(status));
            mUrl = url;
        }

        @Override
        public String getUrl() {
            return mUrl;
        }

        @Override
        protected int getVersion() {
            return SoapEnvelope.VER12;
        }

        @Override
        protected String getSoapAction() {
            return NS + "/RetrieveItem_3";
        }

        @Override
        protected SoapObject getBody() {
            SoapObject request = new SoapObject(NS, "RetrieveItem_Request_3");
            request.addAttribute("TrimResponse", "false");
            SoapObject key = new SoapObject(NS, "RequestKey");
            key.addAttribute("Name", "0#.TSE60");
            request.addSoapObject(key);
            return request;
        }

        @Override
        protected Element[] getHeaders() {
            // The WS-Addressing To header carries the request URL as text; the test finds it in
            // the posted envelope as url followed by a closing tag.
            Element to = new Element().createElement("http://www.w3.org/2005/08/addressing", "To");
            to.addChild(Node.TEXT, getUrl());
            return new Element[]{to};
        }

        @Override
        protected String onParse(Object response) {
            // Item is looked up by name on the object handed in, and the next steps take children
            // at index 0. With the server's reply: Item's first child is the ItemResponse named
            // RY.TO, the first child of its Fields is the CF_LAST Field, and that Field's Double
            // is the primitive 131.5.
            SoapObject item = parsePropertyFromSoapObject((SoapObject) response, "Item", SoapObject.class);
            SoapObject quote = parsePropertyFromSoapObject(item, 0, SoapObject.class);
            SoapObject field = parsePropertyFromSoapObject(parsePropertyFromSoapObject(quote, "Fields", SoapObject.class), 0, SoapObject.class);
            SoapPrimitive last = parsePropertyFromSoapObject(field, "Double", SoapPrimitive.class);
            // A lookup of the wrong type gives null rather than throwing.
            return parseAttributeFromSoapObject(quote, "Name", String.class) + " " + last
                    + " " + parsePropertyFromSoapObject(field, "Double", SoapObject.class);
        }

        @Override
        protected boolean isCacheable() {
            return false;
        }

        @Override
        protected CacheModel.CacheExpirationTime getExpirationTime() {
            return null;
        }
    }

    private HttpServer server;
    private final AtomicReference<String> received = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port and backlog 0 takes the system default; the test
        // reads the port back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/Quotes/Quotes.svc", exchange -> {
            // The raw request body is stored so the test can inspect the envelope after the reply
            // has been parsed.
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ("<s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\"><s:Body>"
                    + "<RetrieveItem_Response_3 xmlns=\"" + NS + "\"><ItemResponse><Item>"
                    + "<ItemResponse Name=\"RY.TO\"><Fields><Field Name=\"CF_LAST\"><Double>131.5</Double></Field></Fields></ItemResponse>"
                    + "</Item></ItemResponse></RetrieveItem_Response_3></s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/soap+xml");
            // The declared length equals the byte count, so the whole body must be written before
            // the stream closes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void envelopeIsPostedAndTheReplyIsReadThroughTheParseHelpers() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/Quotes/Quotes.svc";
        AtomicReference<Object> outcome = new AtomicReference<>();
        new QuoteRequest(RuntimeEnvironment.getApplication(), url, outcome).execute();

        // RY.TO and 131.5 come from the reply; the trailing null is the Double lookup asked for as
        // a SoapObject.
        assertEquals("RY.TO 131.5 null", RestRequestTest.await(outcome));
        String envelope = received.get();
        // The posted envelope must hold the body element, both attributes and the URL as header
        // text; on failure the message shows the whole envelope.
        assertTrue(envelope, envelope.contains("RetrieveItem_Request_3") && envelope.contains("TrimResponse=\"false\"")
                && envelope.contains("Name=\"0#.TSE60\"") && envelope.contains(url + "</"));
    }
}
