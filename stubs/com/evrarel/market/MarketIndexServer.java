// Stands in for the maker's market index server (it can't be had here): answers the catalogue
// POST that MarketIndexRequest sends with catalogue_<language>.json, else catalogue.json, and
// serves the icon files the catalogue names. Its data files sit beside this file, found from the
// working directory.
package com.evrarel.market;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarketIndexServer implements HttpHandler
{
    /**
     * The port that the app's market_index_url names.
     */
    public static final int PORT = 8765;
    public static File dataDir = new File(System.getProperty("user.dir"), "stubs/com/evrarel/market");
    static HttpServer server;

    /**
     * Serves http://127.0.0.1:port/market/index and /market/icons/NAME until stop.
     */
    public static synchronized void start(int port) throws IOException
    {
        if (server != null)
        {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/market/", new MarketIndexServer());
        server.start();
    }

    public static synchronized void stop()
    {
        if (server != null)
        {
            server.stop(0);
            server = null;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        File file = null;
        String type = "image/png";
        if (path.equals("/market/index") && exchange.getRequestMethod().equals("POST"))
        {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher language = Pattern.compile("(?:^|&)language=(\\w+)").matcher(form);
            file = new File(dataDir, "catalogue_" + (language.find() ? language.group(1) : "") + ".json");
            if (!file.isFile())
            {
                file = new File(dataDir, "catalogue.json");
            }
            type = "application/json; charset=utf-8";
        }
        else if (path.startsWith("/market/icons/"))
        {
            file = new File(new File(dataDir, "icons"), new File(path).getName());
        }
        if (file == null || !file.isFile())
        {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (type.startsWith("application/json"))
        {
            // Icons are named as http://{host}/..., the address the app asked this server at.
            String host = exchange.getRequestHeaders().getFirst("Host");
            body = new String(body, StandardCharsets.UTF_8).replace("{host}", host).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
