/*
 * Serves, for each number it is started with, a generated 85 by 85 PNG at the img path and a small
 * HTML page at the page path, and answers 404 to every other request.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the icon ad server, which can't be had here: on 127.0.0.1 port 80 it serves
 * /apps/sweets_android/img/homeicon<N>.png (a placeholder image) and
 * /apps/sweets_android/homeicon<N>.html for the numbers it is started with, and 404 for anything
 * else. stubs/hosts points the ad server's host name at this machine.
 * Run alone: java stubs/adserver/AdServer.java 1 2 3
 */
public class AdServer {

	private static final Pattern PATH = Pattern.compile("/apps/sweets_android/(img/)?homeicon(\\d+)\\.(png|html)");

	public static HttpServer start(Integer... numbers) throws IOException {
		List<Integer> served = Arrays.asList(numbers);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
			boolean png = m.matches() && null != m.group(1) && "png".equals(m.group(3));
			boolean html = m.matches() && null == m.group(1) && "html".equals(m.group(3));
			if ((png || html) && served.contains(Integer.valueOf(m.group(2)))) {
				reply(exchange, 200, png ? "image/png" : "text/html", png ? icon(m.group(2)) : page(m.group(2)));
			} else {
				reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		return server;
	}

	private static byte[] icon(String number) throws IOException {
		BufferedImage img = new BufferedImage(85, 85, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x1E88E5));
		g.fillRoundRect(0, 0, 85, 85, 24, 24);
		g.setColor(Color.WHITE);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
		g.drawString("AD" + number, 14, 52);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static byte[] page(String number) {
		return ("<html><body><h1>homeicon" + number + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		System.setProperty("java.awt.headless", "true");
		start(Arrays.stream(args).map(Integer::valueOf).toArray(Integer[]::new));
		System.out.println("ad server stand-in on http://127.0.0.1:80/");
	}
}
