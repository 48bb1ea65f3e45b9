// Stand-in for Sharp (com.pixplicity.sharp:library), which the registry doesn't serve: a small SVG
// renderer written for the seat map. It reads the size and viewBox of the <svg> root, <g> groups
// with their transforms, the shapes path, rect, circle, ellipse, line, polyline and polygon, and
// fill/stroke colours from attributes, style attributes and the class rules of a <style> block, and
// records them into an android.graphics.Picture. Gradients, text, images, clips and masks are not
// drawn. Every shape reaches the element listener as a Path in picture coordinates.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes one pass over the SVG with a pull parser, after a regex pass has collected the
 * declarations of the class selectors in the <style> blocks. Each start tag below the <svg> root
 * pushes a style map (the inherited properties with its own laid over them) and a matrix (the
 * parent's with its own transform applied first). Each end tag pops both, so the two stacks stay
 * in step with the element nesting. A depth counter skips everything inside defs, text and the
 * other hidden containers, and an element whose display is none is not drawn. Each drawable shape
 * becomes a Path, is mapped into picture coordinates, and is painted with its fill first and then
 * its stroke. Both go through the element listener, which may replace the Path or drop it.
 */
public class Sharp {
    private static final String TAG = "Sharp";
    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d*\\.\\d+|\\d+\\.?)(?:[eE][-+]?\\d+)?");
    private static final Set<String> HIDDEN = new HashSet<>(Arrays.asList("defs", "clipPath", "mask",
            "symbol", "pattern", "marker", "linearGradient", "radialGradient", "style", "title", "desc",
            "metadata", "text"));
    private static final List<String> PROPERTIES = Arrays.asList("fill", "stroke", "stroke-width",
            "fill-opacity", "stroke-opacity", "opacity", "display", "fill-rule");

    private final String svg;
    private OnSvgElementListener listener;

    public interface PictureCallback {
        void onPictureReady(SharpPicture picture);
    }

    private Sharp(String svg) {
        this.svg = svg;
    }

    public static Sharp loadString(String svg) {
        return new Sharp(svg);
    }

    public void setOnElementListener(OnSvgElementListener listener) {
        this.listener = listener;
    }

    /** Parses and draws the SVG, then hands the picture to the callback on the calling thread. */
    public void getSharpPicture(PictureCallback callback) {
        callback.onPictureReady(new SharpPicture(render()));
    }

    private Picture render() {
        Picture picture = new Picture();
        Canvas canvas = null;
        RectF canvasBounds = null;
        Map<String, Map<String, String>> classRules = readClassRules(svg);
        Deque<Map<String, String>> styles = new ArrayDeque<>();
        Deque<Matrix> matrices = new ArrayDeque<>();
        int hiddenDepth = 0;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(svg));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if (canvas == null) {
                        if (!tag.equals("svg"))
                            continue;
                        float[] viewBox = numbers(parser.getAttributeValue(null, "viewBox"));
                        if (viewBox.length < 4)
                            viewBox = null;
                        float width = length(parser.getAttributeValue(null, "width"), viewBox == null ? 300 : viewBox[2]);
                        float height = length(parser.getAttributeValue(null, "height"), viewBox == null ? 150 : viewBox[3]);
                        Matrix root = new Matrix();
                        if (viewBox != null && viewBox[2] > 0 && viewBox[3] > 0) {
                            float scale = Math.min(width / viewBox[2], height / viewBox[3]);
                            root.setTranslate(-viewBox[0], -viewBox[1]);
                            root.postScale(scale, scale);
                            root.postTranslate((width - viewBox[2] * scale) / 2, (height - viewBox[3] * scale) / 2);
                        }
                        canvas = picture.beginRecording((int) Math.ceil(width), (int) Math.ceil(height));
                        canvasBounds = new RectF(0, 0, width, height);
                        if (listener != null)
                            listener.onSvgStart(canvas, canvasBounds);
                        styles.push(style(parser, new HashMap<>(), classRules));
                        matrices.push(root);
                        continue;
                    }
                    Map<String, String> style = style(parser, styles.peek(), classRules);
                    Matrix matrix = new Matrix(matrices.peek());
                    String transform = parser.getAttributeValue(null, "transform");
                    if (transform != null)
                        matrix.preConcat(transform(transform));
                    styles.push(style);
                    matrices.push(matrix);
                    if (HIDDEN.contains(tag))
                        hiddenDepth++;
                    if (hiddenDepth > 0 || "none".equals(style.get("display")))
                        continue;
                    Path path = shape(tag, parser);
                    if (path != null) {
                        path.transform(matrix);
                        draw(parser.getAttributeValue(null, "id"), path, style, matrix, canvas, canvasBounds);
                    }
                } else if (event == XmlPullParser.END_TAG && canvas != null && !styles.isEmpty()) {
                    if (HIDDEN.contains(parser.getName()))
                        hiddenDepth--;
                    styles.pop();
                    matrices.pop();
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "SVG could not be read to the end", e);
        }
        if (canvas == null) {
            canvas = picture.beginRecording(300, 150);
            canvasBounds = new RectF(0, 0, 300, 150);
            if (listener != null)
                listener.onSvgStart(canvas, canvasBounds);
        }
        if (listener != null)
            listener.onSvgEnd(canvas, canvasBounds);
        picture.endRecording();
        return picture;
    }

    private void draw(String id, Path path, Map<String, String> style, Matrix matrix, Canvas canvas, RectF canvasBounds) {
        float alpha = number(style.get("_alpha"), 1);
        String fill = style.containsKey("fill") ? style.get("fill") : "black";
        if (!"none".equals(fill)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color(fill));
            paint.setAlpha(Math.round(255 * alpha * number(style.get("fill-opacity"), 1)));
            path.setFillType("evenodd".equals(style.get("fill-rule")) ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
            drawElement(id, path, paint, canvas, canvasBounds);
        }
        String stroke = style.get("stroke");
        if (stroke != null && !"none".equals(stroke)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color(stroke));
            paint.setAlpha(Math.round(255 * alpha * number(style.get("stroke-opacity"), 1)));
            paint.setStrokeWidth(length(style.get("stroke-width"), 1) * matrix.mapRadius(1));
            drawElement(id, path, paint, canvas, canvasBounds);
        }
    }

    private void drawElement(String id, Path path, Paint paint, Canvas canvas, RectF canvasBounds) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Path element = path;
        if (listener != null)
            element = listener.onSvgElement(id, path, bounds, canvas, canvasBounds, paint);
        if (element != null) {
            canvas.drawPath(element, paint);
            if (listener != null)
                listener.onSvgElementDrawn(id, element, canvas, paint);
        }
    }

    /** The element's own properties over the inherited ones; opacity multiplies into "_alpha". */
    private static Map<String, String> style(XmlPullParser parser, Map<String, String> parent,
                                             Map<String, Map<String, String>> classRules) {
        Map<String, String> style = new HashMap<>(parent);
        style.remove("opacity");
        style.remove("display");
        for (String property : PROPERTIES) {
            String value = parser.getAttributeValue(null, property);
            if (value != null)
                style.put(property, value.trim());
        }
        String classes = parser.getAttributeValue(null, "class");
        if (classes != null) {
            for (String name : classes.trim().split("\\s+")) {
                Map<String, String> rule = classRules.get(name);
                if (rule != null)
                    style.putAll(rule);
            }
        }
        style.putAll(declarations(parser.getAttributeValue(null, "style")));
        float alpha = number(parent.get("_alpha"), 1) * number(style.get("opacity"), 1);
        style.put("_alpha", Float.toString(alpha));
        return style;
    }

    private static Map<String, Map<String, String>> readClassRules(String svg) {
        Map<String, Map<String, String>> rules = new HashMap<>();
        Matcher block = Pattern.compile("<style[^>]*>(.*?)</style>", Pattern.DOTALL).matcher(svg);
        while (block.find()) {
            String css = block.group(1).replace("<![CDATA[", "").replace("]]>", "");
            Matcher rule = Pattern.compile("([^{}]+)\\{([^}]*)\\}").matcher(css);
            while (rule.find()) {
                Map<String, String> declarations = declarations(rule.group(2));
                for (String selector : rule.group(1).split(",")) {
                    selector = selector.trim();
                    if (selector.startsWith(".")) {
                        Map<String, String> target = rules.get(selector.substring(1));
                        if (target == null)
                            rules.put(selector.substring(1), target = new HashMap<>());
                        target.putAll(declarations);
                    }
                }
            }
        }
        return rules;
    }

    private static Map<String, String> declarations(String text) {
        Map<String, String> result = new HashMap<>();
        if (text == null)
            return result;
        for (String declaration : text.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon > 0)
                result.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
        }
        return result;
    }

    private static Path shape(String tag, XmlPullParser parser) {
        Path path = new Path();
        switch (tag) {
            case "path":
                String d = parser.getAttributeValue(null, "d");
                return d == null ? null : pathData(d);
            case "rect": {
                float x = attribute(parser, "x"), y = attribute(parser, "y");
                float w = attribute(parser, "width"), h = attribute(parser, "height");
                if (w <= 0 || h <= 0)
                    return null;
                String rxValue = parser.getAttributeValue(null, "rx"), ryValue = parser.getAttributeValue(null, "ry");
                float rx = length(rxValue != null ? rxValue : ryValue, 0);
                float ry = length(ryValue != null ? ryValue : rxValue, 0);
                RectF rect = new RectF(x, y, x + w, y + h);
                if (rx > 0 && ry > 0)
                    path.addRoundRect(rect, Math.min(rx, w / 2), Math.min(ry, h / 2), Path.Direction.CW);
                else
                    path.addRect(rect, Path.Direction.CW);
                return path;
            }
            case "circle": {
                float r = attribute(parser, "r");
                if (r <= 0)
                    return null;
                path.addCircle(attribute(parser, "cx"), attribute(parser, "cy"), r, Path.Direction.CW);
                return path;
            }
            case "ellipse": {
                float cx = attribute(parser, "cx"), cy = attribute(parser, "cy");
                float rx = attribute(parser, "rx"), ry = attribute(parser, "ry");
                if (rx <= 0 || ry <= 0)
                    return null;
                path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                return path;
            }
            case "line":
                path.moveTo(attribute(parser, "x1"), attribute(parser, "y1"));
                path.lineTo(attribute(parser, "x2"), attribute(parser, "y2"));
                return path;
            case "polyline":
            case "polygon": {
                float[] points = numbers(parser.getAttributeValue(null, "points"));
                if (points.length < 2)
                    return null;
                path.moveTo(points[0], points[1]);
                for (int i = 2; i + 1 < points.length; i += 2)
                    path.lineTo(points[i], points[i + 1]);
                if (tag.equals("polygon"))
                    path.close();
                return path;
            }
            default:
                return null;
        }
    }

    /** SVG path data: M L H V C S Q T A Z, absolute and relative. */
    private static Path pathData(String d) {
        Path path = new Path();
        PathScanner s = new PathScanner(d);
        char command = 0, last = 0;
        float x = 0, y = 0, startX = 0, startY = 0, controlX = 0, controlY = 0;
        try {
            while (s.skipSeparators()) {
                char c = s.peek();
                if (Character.isLetter(c)) {
                    command = c;
                    s.pos++;
                } else if (command == 0 || Character.toUpperCase(command) == 'Z') {
                    break;
                }
                boolean relative = Character.isLowerCase(command);
                float ox = relative ? x : 0, oy = relative ? y : 0;
                char type = Character.toUpperCase(command);
                switch (type) {
                    case 'M':
                        x = ox + s.number();
                        y = oy + s.number();
                        path.moveTo(x, y);
                        startX = x;
                        startY = y;
                        command = relative ? 'l' : 'L';
                        break;
                    case 'L':
                        x = ox + s.number();
                        y = oy + s.number();
                        path.lineTo(x, y);
                        break;
                    case 'H':
                        x = ox + s.number();
                        path.lineTo(x, y);
                        break;
                    case 'V':
                        y = oy + s.number();
                        path.lineTo(x, y);
                        break;
                    case 'C': {
                        float x1 = ox + s.number(), y1 = oy + s.number();
                        float x2 = ox + s.number(), y2 = oy + s.number();
                        x = ox + s.number();
                        y = oy + s.number();
                        path.cubicTo(x1, y1, x2, y2, x, y);
                        controlX = x2;
                        controlY = y2;
                        break;
                    }
                    case 'S': {
                        float x1 = last == 'C' || last == 'S' ? 2 * x - controlX : x;
                        float y1 = last == 'C' || last == 'S' ? 2 * y - controlY : y;
                        float x2 = ox + s.number(), y2 = oy + s.number();
                        x = ox + s.number();
                        y = oy + s.number();
                        path.cubicTo(x1, y1, x2, y2, x, y);
                        controlX = x2;
                        controlY = y2;
                        break;
                    }
                    case 'Q': {
                        float x1 = ox + s.number(), y1 = oy + s.number();
                        x = ox + s.number();
                        y = oy + s.number();
                        path.quadTo(x1, y1, x, y);
                        controlX = x1;
                        controlY = y1;
                        break;
                    }
                    case 'T': {
                        float x1 = last == 'Q' || last == 'T' ? 2 * x - controlX : x;
                        float y1 = last == 'Q' || last == 'T' ? 2 * y - controlY : y;
                        x = ox + s.number();
                        y = oy + s.number();
                        path.quadTo(x1, y1, x, y);
                        controlX = x1;
                        controlY = y1;
                        break;
                    }
                    case 'A': {
                        float rx = s.number(), ry = s.number(), rotation = s.number();
                        boolean largeArc = s.flag(), sweep = s.flag();
                        float x0 = x, y0 = y;
                        x = ox + s.number();
                        y = oy + s.number();
                        arc(path, x0, y0, rx, ry, rotation, largeArc, sweep, x, y);
                        break;
                    }
                    case 'Z':
                        path.close();
                        x = startX;
                        y = startY;
                        break;
                    default:
                        return path;
                }
                last = type;
            }
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "path data cut short: " + e.getMessage());
        }
        return path;
    }

    /** An elliptical arc (SVG endpoint form), drawn as short line segments. */
    private static void arc(Path path, float x0, float y0, float rx, float ry, float rotation,
                            boolean largeArc, boolean sweep, float x, float y) {
        if (rx == 0 || ry == 0 || (x0 == x && y0 == y)) {
            path.lineTo(x, y);
            return;
        }
        double a = Math.toRadians(rotation), cos = Math.cos(a), sin = Math.sin(a);
        double rxd = Math.abs(rx), ryd = Math.abs(ry);
        double dx = (x0 - x) / 2.0, dy = (y0 - y) / 2.0;
        double x1 = cos * dx + sin * dy, y1 = -sin * dx + cos * dy;
        double lambda = x1 * x1 / (rxd * rxd) + y1 * y1 / (ryd * ryd);
        if (lambda > 1) {
            rxd *= Math.sqrt(lambda);
            ryd *= Math.sqrt(lambda);
        }
        double numerator = rxd * rxd * ryd * ryd - rxd * rxd * y1 * y1 - ryd * ryd * x1 * x1;
        double denominator = rxd * rxd * y1 * y1 + ryd * ryd * x1 * x1;
        double coefficient = Math.sqrt(Math.max(0, numerator / denominator)) * (largeArc == sweep ? -1 : 1);
        double cx1 = coefficient * rxd * y1 / ryd, cy1 = -coefficient * ryd * x1 / rxd;
        double cx = cos * cx1 - sin * cy1 + (x0 + x) / 2.0, cy = sin * cx1 + cos * cy1 + (y0 + y) / 2.0;
        double start = Math.atan2((y1 - cy1) / ryd, (x1 - cx1) / rxd);
        double end = Math.atan2((-y1 - cy1) / ryd, (-x1 - cx1) / rxd);
        double delta = end - start;
        if (sweep && delta < 0)
            delta += 2 * Math.PI;
        else if (!sweep && delta > 0)
            delta -= 2 * Math.PI;
        int segments = Math.max(4, (int) Math.ceil(Math.abs(delta) / Math.toRadians(10)));
        for (int i = 1; i <= segments; i++) {
            double t = start + delta * i / segments;
            double ex = rxd * Math.cos(t), ey = ryd * Math.sin(t);
            path.lineTo((float) (cos * ex - sin * ey + cx), (float) (sin * ex + cos * ey + cy));
        }
    }

    private static Matrix transform(String text) {
        Matrix result = new Matrix();
        Matcher m = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)").matcher(text);
        while (m.find()) {
            float[] v = numbers(m.group(2));
            Matrix step = new Matrix();
            switch (m.group(1)) {
                case "matrix":
                    if (v.length == 6)
                        step.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
                    break;
                case "translate":
                    if (v.length > 0)
                        step.setTranslate(v[0], v.length > 1 ? v[1] : 0);
                    break;
                case "scale":
                    if (v.length > 0)
                        step.setScale(v[0], v.length > 1 ? v[1] : v[0]);
                    break;
                case "rotate":
                    if (v.length > 2)
                        step.setRotate(v[0], v[1], v[2]);
                    else if (v.length > 0)
                        step.setRotate(v[0]);
                    break;
                case "skewX":
                    if (v.length > 0)
                        step.setSkew((float) Math.tan(Math.toRadians(v[0])), 0);
                    break;
                case "skewY":
                    if (v.length > 0)
                        step.setSkew(0, (float) Math.tan(Math.toRadians(v[0])));
                    break;
            }
            result.preConcat(step);
        }
        return result;
    }

    private static int color(String value) {
        String v = value.trim();
        try {
            if (v.startsWith("#") && v.length() == 4)
                v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
            if (v.startsWith("rgb")) {
                float[] c = numbers(v);
                float scale = v.contains("%") ? 2.55f : 1f;
                return Color.rgb(channel(c, 0, scale), channel(c, 1, scale), channel(c, 2, scale));
            }
            return Color.parseColor(v);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    private static int channel(float[] c, int i, float scale) {
        return i < c.length ? Math.max(0, Math.min(255, Math.round(c[i] * scale))) : 0;
    }

    private static float attribute(XmlPullParser parser, String name) {
        return length(parser.getAttributeValue(null, name), 0);
    }

    /** The number at the start of a length such as "12.5px"; the fallback when there is none or it is a percentage. */
    private static float length(String value, float fallback) {
        if (value == null || value.contains("%"))
            return fallback;
        Matcher m = NUMBER.matcher(value.trim());
        return m.lookingAt() ? Float.parseFloat(m.group()) : fallback;
    }

    private static float number(String value, float fallback) {
        return length(value, fallback);
    }

    private static float[] numbers(String text) {
        if (text == null)
            return new float[0];
        List<Float> list = new ArrayList<>();
        Matcher m = NUMBER.matcher(text);
        while (m.find())
            list.add(Float.parseFloat(m.group()));
        float[] result = new float[list.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = list.get(i);
        return result;
    }

    private static final class PathScanner {
        final String text;
        int pos;

        PathScanner(String text) {
            this.text = text;
        }

        /** Skips blanks and commas; false at the end of the text. */
        boolean skipSeparators() {
            while (pos < text.length() && (Character.isWhitespace(text.charAt(pos)) || text.charAt(pos) == ','))
                pos++;
            return pos < text.length();
        }

        char peek() {
            return text.charAt(pos);
        }

        float number() {
            if (!skipSeparators())
                throw new IllegalArgumentException("number expected at the end");
            Matcher m = NUMBER.matcher(text);
            m.region(pos, text.length());
            if (!m.lookingAt())
                throw new IllegalArgumentException("number expected at " + pos);
            pos = m.end();
            return Float.parseFloat(m.group());
        }

        /** An arc flag is a single 0 or 1, which may touch the next number. */
        boolean flag() {
            if (!skipSeparators() || (peek() != '0' && peek() != '1'))
                throw new IllegalArgumentException("flag expected at " + pos);
            return text.charAt(pos++) == '1';
        }
    }
}
