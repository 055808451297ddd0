// Stand-in for r2-streamer's EpubContainer (the e-book reader libraries are not served): opens an .epub
// (a zip: META-INF/container.xml -> package file (OPF) -> manifest and spine) and reads files from it.
package org.readium.r2_streamer.model.container;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.xml.parsers.DocumentBuilderFactory;
import org.readium.r2_streamer.model.publication.EpubPublication;
import org.readium.r2_streamer.model.publication.link.Link;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EpubContainer {
    private final ZipFile zip;
    private final EpubPublication publication = new EpubPublication();
    private final Map<String, String> mediaTypes = new HashMap<>();

    /** Opens the file and reads its package; IOException when it is not a readable EPUB. */
    public EpubContainer(String path) throws IOException {
        zip = new ZipFile(path);
        try {
            Element rootFile = (Element) xml("META-INF/container.xml").getElementsByTagNameNS("*", "rootfile").item(0);
            if (rootFile == null) throw new IOException("container.xml names no package file");
            String opfPath = rootFile.getAttribute("full-path");
            Document opf = xml(opfPath);
            NodeList titles = opf.getElementsByTagNameNS("*", "title");
            if (titles.getLength() > 0) publication.metadata.title = titles.item(0).getTextContent().trim();
            Map<String, Element> items = new HashMap<>();
            NodeList itemList = opf.getElementsByTagNameNS("*", "item");
            for (int i = 0; i < itemList.getLength(); i++) {
                Element item = (Element) itemList.item(i);
                items.put(item.getAttribute("id"), item);
                mediaTypes.put(resolve(opfPath, item.getAttribute("href")), item.getAttribute("media-type"));
            }
            NodeList refs = opf.getElementsByTagNameNS("*", "itemref");
            for (int i = 0; i < refs.getLength(); i++) {
                Element item = items.get(((Element) refs.item(i)).getAttribute("idref"));
                if (item == null) continue;
                Link link = new Link();
                link.id = item.getAttribute("id");
                link.originalHref = item.getAttribute("href");
                link.href = resolve(opfPath, link.originalHref);
                link.typeLink = item.getAttribute("media-type");
                link.bookTitle = publication.metadata.title;
                publication.spines.add(link);
            }
        } catch (IOException e) {
            zip.close();
            throw e;
        } catch (Exception e) {
            zip.close();
            throw new IOException("unreadable EPUB package: " + path, e);
        }
    }

    public EpubPublication getPublication() {
        return publication;
    }

    /** The bytes of the file at this path inside the .epub, or null when there is none. */
    public byte[] data(String path) throws IOException {
        ZipEntry entry = zip.getEntry(path);
        if (entry == null || entry.isDirectory()) return null;
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** The media type the package gives the file, or null when it lists none. */
    public String mediaType(String path) {
        return mediaTypes.get(path);
    }

    public void close() throws IOException {
        zip.close();
    }

    private Document xml(String path) throws Exception {
        byte[] bytes = data(path);
        if (bytes == null) throw new IOException("missing in EPUB: " + path);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
    }

    /** The zip path of an href written relative to the file at basePath (percent-escapes decoded). */
    private static String resolve(String basePath, String href) {
        return URI.create(basePath.replace(" ", "%20")).resolve(href.replace(" ", "%20")).getPath();
    }
}
