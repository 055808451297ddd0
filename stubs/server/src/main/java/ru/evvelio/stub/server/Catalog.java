/*
 * Content of the stand-in API server (StubServer, which stands in for the app's real API server): themes,
 * attributes, summaries with their tests, tariffs, and the files built from them at start: an EPUB of three
 * chapters, an MP3 of silence and a solid-colour JPEG cover for each summary.
 */
package ru.evvelio.stub.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public final class Catalog {
    public static final String[][] THEMES = {{"1", "Бизнес"}, {"2", "Саморазвитие"}, {"3", "Психология"}};
    /** Ids as the app's ActionTagValue has them: NEW 1, FREE 2, AUDIO 3, APPROVED 4, FIRST 5, SOON 7. */
    public static final String[][] ATTRIBUTES = {{"1", "Новинка"}, {"2", "Бесплатно"}, {"3", "Аудио"},
            {"4", "Одобрено экспертами"}, {"5", "Впервые на русском"}, {"7", "Скоро"}};
    /** Audio frames: MPEG-1 Layer III, 48 kHz, 32 kbit/s, mono, 96 bytes and 1152 samples (24 ms) each. */
    static final int FRAME_BYTES = 96, FRAME_MS = 24;

    public static final class Summary {
        public final String id, title, authors, intro, sponsor;
        public final int[] themes, attributes;
        public final List<String> similar;
        /** Chapter titles and texts, alternating. */
        final String[] chapters;
        /** "question|answer|answer|answer", the right answer marked with a leading '*'. */
        final String[] questions;
        public final long durationMs;
        final byte[] epub, audio, cover;

        Summary(String id, String title, String authors, String themes, String attributes, String similar,
                String sponsor, int seconds, int colour, String intro, String[] chapters, String... questions) {
            this.id = id;
            this.title = title;
            this.authors = authors;
            this.themes = ints(themes);
            this.attributes = ints(attributes);
            this.similar = Arrays.asList(similar.split(","));
            this.sponsor = sponsor;
            this.intro = intro;
            this.chapters = chapters;
            this.questions = questions;
            int frames = seconds * 1000 / FRAME_MS;
            durationMs = (long) frames * FRAME_MS;
            epub = epub(this);
            audio = mp3(frames);
            cover = jpeg(colour, 240, 360);
        }

        int questionId(int q) {
            return Integer.parseInt(id) * 10 + q + 1;
        }

        String[] parts(int q) {
            return questions[q].split("\\|");
        }

        boolean isRight(int q, int a) {
            return parts(q)[a + 1].startsWith("*");
        }

        /** The answers of every question with is_chousen from chosen (question id to answer id). */
        public List<Map<String, Object>> answers(Map<Integer, Integer> chosen) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int q = 0; q < questions.length; q++)
                for (int a = 0; a < parts(q).length - 1; a++) {
                    int answerId = questionId(q) * 10 + a + 1;
                    out.add(StubServer.map("id", answerId, "title", parts(q)[a + 1].replace("*", ""),
                            "is_correct", isRight(q, a),
                            "is_chousen", Integer.valueOf(answerId).equals(chosen.get(questionId(q)))));
                }
            return out;
        }

        /** Percent of questions answered right, rounded up, as the app's own TestingEntity.getResult counts. */
        public int score(Map<Integer, Integer> chosen) {
            int right = 0;
            for (int q = 0; q < questions.length; q++) {
                Integer a = chosen.get(questionId(q));
                if (a != null && a / 10 == questionId(q) && a % 10 >= 1 && a % 10 < parts(q).length && isRight(q, a % 10 - 1))
                    right++;
            }
            return (int) Math.ceil(100.0 * right / questions.length);
        }

        Map<String, Object> json(String base) {
            List<Object> questionList = new ArrayList<>();
            List<Map<String, Object>> all = answers(Map.of());
            for (int q = 0, n = 0; q < questions.length; q++) {
                int count = parts(q).length - 1;
                questionList.add(StubServer.map("id", questionId(q), "title", parts(q)[0],
                        "answers", all.subList(n, n + count)));
                n += count;
            }
            return StubServer.map("id", id, "title", title, "description", intro,
                    "cover_main", base + "uploads/summaries/cover-mobile/" + id + "/cover.jpg",
                    "audio", StubServer.map("duration_ms", durationMs), "authors", authors, "themes", themes,
                    "similar_summaries", similar, "sponsor", sponsor, "attributes", attributes,
                    "testing", StubServer.map("id", id, "title", "Тест по саммари «" + title + "»", "max_score", 100,
                            "score_to_pass", 60, "questions", questionList));
        }
    }

    public final List<Summary> summaries = List.of(
            new Summary("101", "Сила привычки", "Чарльз Дахигг", "2,3", "3,4", "102,105", null, 40, 0x2E7D32,
                    "<p>Как возникают привычки и как их менять: петля «сигнал — действие — награда».</p>",
                    new String[]{"Петля привычки", "Каждая привычка состоит из сигнала, рутинного действия и награды. "
                            + "Мозг экономит силы, превращая повторяющиеся действия в автоматизм.",
                            "Золотое правило", "Сигнал и награду оставьте прежними, а рутину замените новой: так "
                            + "привычку легче всего изменить.",
                            "Ключевые привычки", "Некоторые привычки тянут за собой цепочку перемен: регулярный спорт "
                            + "часто меняет и питание, и сон."},
                    "Из чего состоит петля привычки?|*Сигнал, рутина, награда|Цель, план, отчёт|Желание, страх, отказ",
                    "Что меняют по золотому правилу?|Сигнал|*Рутину|Награду",
                    "Что такое ключевая привычка?|*Привычка, которая запускает другие перемены|Самая старая привычка"
                            + "|Привычка, которую нельзя изменить"),
            new Summary("102", "Думай медленно… решай быстро", "Даниэль Канеман", "3", "1,3", "101", null, 50, 0x1565C0,
                    "<p>Две системы мышления: быстрая интуитивная и медленная рассудочная.</p>",
                    new String[]{"Две системы", "Система 1 работает быстро и без усилий, Система 2 — медленно и "
                            + "требует внимания.",
                            "Эвристики", "Быстрое мышление опирается на упрощения, которые ведут к систематическим ошибкам.",
                            "Неприятие потерь", "Потеря ощущается сильнее, чем равный по размеру выигрыш."},
                    "Какая система мышления работает быстро?|*Система 1|Система 2|Обе одинаково",
                    "К чему ведут эвристики?|К точным расчётам|*К систематическим ошибкам|К медленным решениям",
                    "Что ощущается сильнее?|Выигрыш|*Потеря|Одинаково"),
            new Summary("103", "От нуля к единице", "Питер Тиль", "1", "2,3", "104",
                    "<p>Саммари подготовлено при поддержке <a href=\"https://partner.example/\">партнёра</a>.</p>", 30,
                    0xC62828, "<p>Как создавать компании, которые делают что-то принципиально новое.</p>",
                    new String[]{"Вертикальный прогресс", "Копирование удачных решений ведёт от единицы к n, а "
                            + "создание нового — от нуля к единице.",
                            "Монополия", "Устойчивый бизнес строится на уникальной технологии, сетевом эффекте и масштабе.",
                            "Секреты", "Великие компании строятся на истинах, которых другие пока не заметили."},
                    "Что значит путь от нуля к единице?|Копирование решений|*Создание нового|Снижение цен",
                    "На чём строится устойчивый бизнес?|На низких ценах|На рекламе|*На уникальной технологии",
                    "На чём строятся великие компании?|*На незамеченных другими истинах|На чужих идеях|На удаче"),
            new Summary("104", "Бизнес с нуля", "Эрик Рис", "1", "3,5", "103", null, 60, 0xEF6C00,
                    "<p>Метод бережливого стартапа: быстрые эксперименты вместо долгих планов.</p>",
                    new String[]{"Минимальный продукт", "Начните с минимально жизнеспособного продукта и проверьте "
                            + "гипотезу на реальных клиентах.",
                            "Цикл обратной связи", "Создать, измерить, научиться: чем быстрее цикл, тем быстрее растёт "
                            + "компания.",
                            "Разворот", "Если гипотеза не подтвердилась, смените курс и сохраните накопленные знания."},
                    "С чего начинать по методу бережливого стартапа?|С подробного бизнес-плана"
                            + "|*С минимально жизнеспособного продукта|С найма команды",
                    "Каков цикл обратной связи?|*Создать, измерить, научиться|Планировать, ждать, продавать"
                            + "|Купить, продать, забыть",
                    "Что делать, если гипотеза не подтвердилась?|Закрыть компанию|Ничего не менять|*Сменить курс"),
            new Summary("105", "Поток", "Михай Чиксентмихайи", "2,3", "7", "101", null, 30, 0x6A1B9A,
                    "<p>Психология оптимального переживания: как входить в состояние потока.</p>",
                    new String[]{"Состояние потока", "Поток возникает, когда человек полностью поглощён делом и "
                            + "теряет счёт времени.",
                            "Баланс задачи и навыка", "Задача должна быть чуть сложнее навыков: слишком лёгкая скучна, "
                            + "слишком трудная тревожит.",
                            "Ясные цели", "Поток поддерживают ясные цели и немедленная обратная связь."},
                    "Когда возникает поток?|*Когда человек поглощён делом|Во время отдыха|При многозадачности",
                    "Какой должна быть задача?|Очень лёгкой|*Чуть сложнее навыков|Невыполнимой",
                    "Что поддерживает поток?|Шум и спешка|*Ясные цели и обратная связь|Случайные награды"));

    /**
     * Tariffs: alias (Play SKU), is_subscription, months granted, days from now of date_start and date_end (null:
     * no bound), then the texts title, description, price_text, price, economy (a special row when set),
     * button_text, sub_price_text, sub_price. An alias ending in ".trial" grants a trial.
     */
    static final Object[][] TARIFFS = {
            {"1month", true, 1, null, null, "1 месяц", "Полный доступ ко всем саммари", "в месяц", "299", null,
                    "Оформить", null, null},
            {"1year.product", false, 12, null, null, "1 год", "Полный доступ на год одним платежом", "за год",
                    "2 149", "Экономия 40%", "Купить", " в месяц", "179"},
            {"1month.trial", true, 1, -1, 30, "Месяц с пробным периодом", "7 дней бесплатно, затем 299 ₽ в месяц",
                    "первые 7 дней", "0", "Спецпредложение", "Попробовать", " в месяц после", "299"},
            {"1year.sale", false, 12, null, -1, "Год со скидкой", "Акция закончилась", "за год", "1 490",
                    "Скидка 50%", "Купить", " в месяц", "124"},
            {"6month", true, 6, 10, null, "Полгода", "Скоро в продаже", "за полгода", "1 490", null, "Оформить", null,
                    null}};
    static final String AFTER_TARIFFS_TEXT =
            "Подписка продлевается автоматически. Отменить её можно в настройках Google Play.";

    public Summary summary(String id) {
        for (Summary s : summaries) if (s.id.equals(id)) return s;
        return null;
    }

    static Object[] tariff(String alias) {
        for (Object[] t : TARIFFS) if (t[0].equals(alias)) return t;
        return null;
    }

    static int[] ints(String csv) {
        return Arrays.stream(csv.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** An EPUB 2 book: stored mimetype first, container.xml, OPF with manifest and spine, NCX and 3 chapters. */
    static byte[] epub(Summary s) {
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        StringBuilder items = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] type = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry mimetype = new ZipEntry("mimetype");
            mimetype.setMethod(ZipEntry.STORED);
            mimetype.setSize(type.length);
            CRC32 crc = new CRC32();
            crc.update(type);
            mimetype.setCrc(crc.getValue());
            zip.putNextEntry(mimetype);
            zip.write(type);
            put(zip, "META-INF/container.xml", head + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:"
                    + "opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type="
                    + "\"application/oebps-package+xml\"/></rootfiles></container>");
            for (int c = 1; c <= s.chapters.length / 2; c++) {
                String title = xml(s.chapters[2 * c - 2]);
                items.append("<item id=\"c").append(c).append("\" href=\"c").append(c)
                        .append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(c).append("\"/>");
                nav.append("<navPoint id=\"n").append(c).append("\" playOrder=\"").append(c).append("\"><navLabel><text>")
                        .append(title).append("</text></navLabel><content src=\"c").append(c).append(".xhtml\"/></navPoint>");
                put(zip, "OEBPS/c" + c + ".xhtml", head + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
                        + title + "</title></head><body><h1>" + title + "</h1><p>" + xml(s.chapters[2 * c - 1])
                        + "</p></body></html>");
            }
            put(zip, "OEBPS/content.opf", head + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" "
                    + "unique-identifier=\"uid\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier "
                    + "id=\"uid\">summary-" + s.id + "</dc:identifier><dc:title>" + xml(s.title) + "</dc:title><dc:creator>"
                    + xml(s.authors) + "</dc:creator><dc:language>ru</dc:language></metadata><manifest><item id=\"ncx\" "
                    + "href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + items + "</manifest><spine toc=\"ncx\">"
                    + spine + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", head + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">"
                    + "<head><meta name=\"dtb:uid\" content=\"summary-" + s.id + "\"/></head><docTitle><text>"
                    + xml(s.title) + "</text></docTitle><navMap>" + nav + "</navMap></ncx>");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Silence: frames of a 4-byte header and zero side info and main data, which decode to zero samples. */
    static byte[] mp3(int frames) {
        byte[] out = new byte[frames * FRAME_BYTES];
        for (int i = 0; i < out.length; i += FRAME_BYTES) {
            out[i] = (byte) 0xFF;
            out[i + 1] = (byte) 0xFB; // MPEG-1, Layer III, no CRC
            out[i + 2] = (byte) 0x14; // 32 kbit/s, 48 kHz, no padding
            out[i + 3] = (byte) 0xC0; // mono
        }
        return out;
    }

    static byte[] jpeg(int rgb, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
