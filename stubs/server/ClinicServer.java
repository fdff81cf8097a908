/*
 * Stand-in for the clinic's backend, which this project cannot have: a small JDK-only HTTP server that
 * answers every endpoint the doctor app calls. Requests are POST /<endpoint>, form-urlencoded or
 * multipart/form-data (bracketed keys such as from_time[0] are taken literally). Replies are HTTP 200 with
 * {status, message, data}: 1 success, 0 failure with a message for the user, 2 only for an unknown doctor id.
 * The state is loaded from seed.json beside this file ({today}, {today-3} ... become dates) and changes
 * with the requests. Seeded and uploaded images are served at /uploads/<name>. OTP codes are printed to
 * stdout instead of being mailed.
 * Start: java -cp <classes> server.ClinicServer [port]  (port 8765 by default; seed file from the system
 * property clinic.seed, default stubs/server/seed.json relative to the working folder).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ClinicServer {
    /** The time picker's format (TimePickerDialog.TIME_FORMAT), in which the app sends consultation hours. */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    /** The status changes the app's spinner offers (PatientDetailLoadCallback); the others are final. */
    private static final Map<String, List<String>> NEXT_STATUS = Map.of(
            "upcoming", List.of("not attended", "completed", "cancel"), "not attended", List.of("cancel"));
    private static final String[] DOCTOR_FIELDS = {"id", "fullname", "email", "gender", "profile_photo",
            "qualification", "speciality", "experience", "consultation_charges", "notification",
            "appointment_time_slots", "weekly_off_days", "time_schedule"};
    /** The device fields login sends (the keys AppUtils.sendDeviceInfo stores). */
    private static final String[] DEVICE_FIELDS = {"udid", "device_type", "device_os", "os_version", "device_model",
            "mac_address", "internet_ip", "time_zone", "in_app"};
    private static final Comparator<Map<String, String>> BY_TIME = Comparator
            .comparing((Map<String, String> a) -> a.get("date") + " " + a.get("time"))
            .thenComparingInt(a -> Integer.parseInt(a.get("id")));

    private final HttpServer http;
    private final Path uploads;
    private final String base;
    private final Map<String, String> settings;
    private final String bookingUrl;
    private final List<Map<String, String>> doctors, patients, appointments, prescriptions, notifications, pages;
    private final Map<String, Otp> otps = new HashMap<>();
    /** Each doctor's device registration from the last login, by doctor id; logout drops it. */
    private final Map<String, Map<String, Object>> devices = new HashMap<>();
    private final Random random = new Random();
    private int uploadCount;

    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    private record Reply(String message, Object data) {
    }

    private record Part(String filename, byte[] bytes) {
    }

    private static final class Otp {
        String code;
        boolean verified;
    }

    @SuppressWarnings("unchecked")
    private ClinicServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort() + "/";
        uploads = Files.createTempDirectory("clinic-uploads").toRealPath();
        String text = Pattern.compile("\\{today([+-]\\d+)?}").matcher(Files.readString(seed)).replaceAll(m ->
                LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString());
        Map<String, Object> state = (Map<String, Object>) new JsonReader(text).value();
        settings = (Map<String, String>) state.get("settings");
        bookingUrl = (String) state.get("booking_url");
        doctors = rows(state, "doctors");
        patients = rows(state, "patients");
        appointments = rows(state, "appointments");
        prescriptions = rows(state, "prescriptions");
        notifications = rows(state, "notifications");
        pages = rows(state, "pages");
        // Seeded image names get a plain coloured picture each, so their URLs show something.
        List<String> images = new ArrayList<>();
        Stream.concat(doctors.stream(), patients.stream()).forEach(r -> images.add(r.get("profile_photo")));
        prescriptions.forEach(p -> images.addAll(Arrays.asList(p.get("attachments").split(","))));
        for (String name : images) {
            if (name != null && !name.isBlank() && !name.startsWith("http")) {
                Files.write(uploads.resolve(name), png(name.hashCode()));
            }
        }
        http.createContext("/", this::handle);
    }

    /** Starts a server with fresh state from the seed file. Port 0 picks a free port (see port()). */
    public static ClinicServer start(int port) throws IOException {
        Path seed = Path.of(System.getProperty("clinic.seed", "stubs/server/seed.json"));
        if (!Files.isRegularFile(seed)) {
            throw new IOException("Seed file not found: " + seed.toAbsolutePath()
                    + " (run from the project folder or set -Dclinic.seed=<path>)");
        }
        ClinicServer server = new ClinicServer(port, seed);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        try (Stream<Path> files = Files.list(uploads)) {
            files.forEach(file -> file.toFile().delete());
        } catch (IOException ignored) {
            // a leftover temporary folder does no harm
        }
        uploads.toFile().delete();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last OTP issued for this e-mail (the same code the log shows), or null. */
    public synchronized String lastOtp(String email) {
        Otp otp = otps.get(email.trim().toLowerCase(Locale.ROOT));
        return otp == null ? null : otp.code;
    }

    /** The device fields the doctor's last login sent, or null when none is registered (after logout). */
    public synchronized Map<String, Object> device(String doctorId) {
        return devices.get(doctorId);
    }

    public static void main(String[] args) throws IOException {
        ClinicServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Clinic backend stand-in listening on " + server.base + ", doctor sign-in: "
                + server.doctors.get(0).get("email") + " / " + server.doctors.get(0).get("password"));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/uploads/")) {
                Path file = uploads.resolve(path.substring(9)).normalize();
                if (!uploads.equals(file.getParent()) || !Files.isRegularFile(file)) {
                    send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
                } else {
                    String name = file.getFileName().toString();
                    String ext = name.substring(name.lastIndexOf('.') + 1);
                    send(ex, 200, "image/" + (ext.equals("jpg") ? "jpeg" : ext), Files.readAllBytes(file));
                }
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "Use POST /<endpoint>".getBytes(UTF_8));
                return;
            }
            String endpoint = path.substring(1);
            Map<String, Object> reply;
            int code = 200;
            try {
                Map<String, String> fields = new HashMap<>();
                Map<String, Part> files = new HashMap<>();
                readBody(ex, fields, files);
                Reply r;
                synchronized (this) {
                    r = call(endpoint, fields, files);
                }
                reply = obj("status", 1, "message", r.message(), "data", r.data());
            } catch (Fail f) {
                reply = obj("status", f.status, "message", f.getMessage(), "data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                reply = obj("status", 0, "message", "Server error: " + e, "data", null);
            }
            System.out.println("[clinic] " + endpoint + " -> " + reply.get("status") + " " + reply.get("message"));
            send(ex, code, "application/json; charset=utf-8", json(reply).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> fields, Map<String, Part> files)
            throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/") || !boundary.find()) {
            for (String pair : new String(body, UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
            return;
        }
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(ISO_8859_1);
        // The leading CRLF makes the first delimiter match like the others.
        byte[] data = ByteBuffer.allocate(body.length + 2).put((byte) '\r').put((byte) '\n').put(body).array();
        int at = indexOf(data, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 2 <= data.length && data[at + delimiter.length] != '-') {
            int head = at + delimiter.length + 2;
            int content = indexOf(data, blank, head) + 4;
            int next = indexOf(data, delimiter, content);
            if (content < 4 || next < 0) {
                break;
            }
            String headers = new String(data, head, content - 4 - head, UTF_8);
            Matcher name = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                byte[] value = Arrays.copyOfRange(data, content, next);
                if (filename.find()) {
                    files.put(name.group(1), new Part(filename.group(1), value));
                } else {
                    fields.put(name.group(1), new String(value, UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- endpoints ----

    private Reply call(String endpoint, Map<String, String> f, Map<String, Part> files) {
        return switch (endpoint) {
            case "settings" -> new Reply("Settings", obj("settings", settings, "booking_url", bookingUrl));
            case "do_login" -> login(f);
            case "do_logout" -> {
                devices.remove(doctor(f, "id").get("id"));
                yield new Reply("Logged out successfully", null);
            }
            case "forgot_password" -> forgotPassword(f);
            case "verify_otp" -> verifyOtp(f);
            case "set_password" -> setPassword(f);
            case "change_password" -> changePassword(f);
            case "notify" -> {
                String notify = req(f, "notify");
                doctor(f, "id").put("notification", notify);
                yield new Reply(notify.equals("1") ? "Notifications turned on" : "Notifications turned off", null);
            }
            case "get_doctor_detail" -> new Reply("Doctor detail", doctorJson(doctor(f, "doctor_id")));
            case "update_doctor" -> updateDoctor(f, files);
            case "manage_doctor_time" -> manageTime(f);
            case "get_doctor_appointments" -> doctorAppointments(f);
            case "get_month_appointments" -> monthAppointments(f);
            case "get_appointment_detail" -> new Reply("Appointment detail", appointmentJson(appointment(f)));
            case "update_status" -> updateStatus(f);
            case "get_patient_list" -> patientList(f);
            case "appointment_list" -> {
                String doctorId = doctor(f, "doctor_id").get("id");
                String patientId = f.getOrDefault("patient_id", "").trim();
                yield list(f, "Appointments", appointments.stream()
                        .filter(a -> a.get("doctor_id").equals(doctorId))
                        .filter(a -> patientId.isEmpty() || a.get("patient_id").equals(patientId))
                        .sorted(BY_TIME.reversed()).map(this::appointmentJson));
            }
            case "get_prescription" -> prescription(f);
            case "edit_prescription" -> editPrescription(f, files);
            case "get_notifications" -> {
                String doctorId = doctor(f, "user").get("id");
                yield new Reply("Notifications", notifications.stream()
                        .filter(n -> n.get("doctor_id").equals(doctorId))
                        .sorted(Comparator.comparing((Map<String, String> n) -> n.get("broadcast_date"))
                                .thenComparingInt(n -> Integer.parseInt(n.get("id"))).reversed())
                        .map(n -> pick(n, "id", "appointment_id", "topic", "message")).toList());
            }
            case "get_page" -> {
                Map<String, String> page = find(pages, "slug", req(f, "slug"));
                yield new Reply(page.get("page_name"), pick(page, "page_name", "content"));
            }
            default -> throw fail("Unknown endpoint: " + endpoint);
        };
    }

    private Reply login(Map<String, String> f) {
        String email = req(f, "email");
        String password = req(f, "password");
        Map<String, String> doctor = byEmail(email);
        if (doctor == null || !doctor.get("password").equals(password)) {
            throw fail("Invalid email or password");
        }
        devices.put(doctor.get("id"), pick(f, DEVICE_FIELDS));
        return new Reply("Login successful", obj("doctor", doctorJson(doctor), "settings", settings));
    }

    private Reply forgotPassword(Map<String, String> f) {
        String email = req(f, "email");
        if (byEmail(email) == null) {
            throw fail("No account found with this email");
        }
        Otp otp = new Otp();
        otp.code = String.format("%04d", random.nextInt(10000));
        otps.put(email.toLowerCase(Locale.ROOT), otp);
        System.out.println("[clinic] OTP for " + email + ": " + otp.code);
        return new Reply("An OTP has been sent to " + email, null);
    }

    private Reply verifyOtp(Map<String, String> f) {
        String email = req(f, "email");
        String code = req(f, "otp");
        Otp otp = otps.get(email.toLowerCase(Locale.ROOT));
        if (otp == null || !otp.code.equals(code)) {
            throw fail("Invalid OTP");
        }
        otp.verified = true;
        return new Reply("OTP verified, please choose a new password", null);
    }

    private Reply setPassword(Map<String, String> f) {
        String email = req(f, "email").toLowerCase(Locale.ROOT);
        Otp otp = otps.get(email);
        if (otp == null || !otp.verified) {
            throw fail("Please verify the OTP sent to your email first");
        }
        byEmail(email).put("password", req(f, "new_password"));
        otps.remove(email);
        return new Reply("Password reset successfully, please sign in", null);
    }

    private Reply changePassword(Map<String, String> f) {
        Map<String, String> doctor = doctor(f, "id");
        String current = req(f, "current_password");
        String password = req(f, "new_password");
        if (!doctor.get("password").equals(current)) {
            throw fail("Current password is incorrect");
        }
        doctor.put("password", password);
        return new Reply("Password changed successfully", null);
    }

    private Reply updateDoctor(Map<String, String> f, Map<String, Part> files) {
        Map<String, String> doctor = doctor(f, "doctor_id");
        if (!f.get("experience").matches("\\d+")) {
            throw fail("Experience must be a whole number of years");
        }
        for (String key : List.of("fullname", "qualification", "speciality", "experience", "consultation_charges",
                "gender")) {
            doctor.put(key, f.get(key));
        }
        Part image = files.get("profile_image");
        if (image != null) {
            doctor.put("profile_photo", save("doctor" + doctor.get("id"), image));
        }
        return new Reply("Profile updated successfully", doctorJson(doctor));
    }

    private Reply manageTime(Map<String, String> f) {
        Map<String, String> doctor = doctor(f, "doctor_id");
        List<Map<String, Object>> schedule = new ArrayList<>();
        for (int i = 0; f.containsKey("from_time[" + i + "]"); i++) {
            String from = f.get("from_time[" + i + "]");
            String to = f.get("to_time[" + i + "]");
            if (!LocalTime.parse(to, TIME).isAfter(LocalTime.parse(from, TIME))) {
                throw fail("Consultation hours " + from + " - " + to + " must end after they start");
            }
            schedule.add(obj("from_time", from, "to_time", to));
        }
        doctor.put("appointment_time_slots", req(f, "appointment_time_slot"));
        doctor.put("weekly_off_days", f.getOrDefault("weekly_off_days", ""));
        doctor.put("time_schedule", json(schedule));
        return new Reply("Time updated successfully", List.of(doctorJson(doctor)));
    }

    private Reply doctorAppointments(Map<String, String> f) {
        String doctorId = doctor(f, "doctor_id").get("id");
        String type = f.get("type");
        String date = f.getOrDefault("date", "");
        // Upcoming lists and a single day run forward in time, the others newest first.
        Comparator<Map<String, String>> order = type.equals("upcoming") || !date.isEmpty() ? BY_TIME : BY_TIME.reversed();
        return new Reply("Appointments", appointments.stream()
                .filter(a -> a.get("doctor_id").equals(doctorId))
                .filter(a -> type.equals("all") || a.get("status").equals(type))
                .filter(a -> date.isEmpty() || a.get("date").equals(date))
                .sorted(order).map(this::appointmentJson).toList());
    }

    private Reply monthAppointments(Map<String, String> f) {
        String doctorId = doctor(f, "doctor_id").get("id");
        String prefix = req(f, "year") + "-" + req(f, "month") + "-";
        return new Reply("Appointments", appointments.stream()
                .filter(a -> a.get("doctor_id").equals(doctorId) && a.get("date").startsWith(prefix))
                .filter(a -> !a.get("status").equals("cancel"))
                .map(a -> pick(a, "date")).toList());
    }

    private Reply updateStatus(Map<String, String> f) {
        Map<String, String> appointment = appointment(f);
        String current = appointment.get("status");
        String next = req(f, "status");
        if (!NEXT_STATUS.getOrDefault(current, List.of()).contains(next)) {
            throw fail("A " + current + " appointment cannot be changed to " + next);
        }
        appointment.put("status", next);
        return new Reply("Appointment status updated", appointmentJson(appointment));
    }

    private Reply patientList(Map<String, String> f) {
        String doctorId = doctor(f, "doctor_id").get("id");
        // The doctor's patients, the one with the latest appointment first.
        Map<String, String> latest = new HashMap<>();
        appointments.stream().filter(a -> a.get("doctor_id").equals(doctorId)).forEach(a ->
                latest.merge(a.get("patient_id"), a.get("date") + " " + a.get("time"), (x, y) -> x.compareTo(y) > 0 ? x : y));
        return list(f, "Patients", patients.stream().filter(p -> latest.containsKey(p.get("id")))
                .sorted(Comparator.comparing((Map<String, String> p) -> latest.get(p.get("id"))).reversed()
                        .thenComparingInt(p -> Integer.parseInt(p.get("id"))))
                .map(p -> {
                    Map<String, Object> row = pick(p, "id", "fullname", "gender");
                    // The patient list shows the age from "experience".
                    row.put("experience", p.get("age"));
                    row.put("profile_photo", url(p.get("profile_photo")));
                    return row;
                }));
    }

    private Reply prescription(Map<String, String> f) {
        String appointmentId = appointment(f).get("id");
        Map<String, String> prescription = find(prescriptions, "appt_id", appointmentId);
        if (prescription == null) {
            // edit_prescription carries only presc_id, so an appointment's prescription exists once it is asked for.
            String id = String.valueOf(prescriptions.stream().mapToInt(p -> Integer.parseInt(p.get("id"))).max().orElse(0) + 1);
            prescription = new LinkedHashMap<>(Map.of("id", id, "appt_id", appointmentId, "description", "",
                    "attachments", ""));
            prescriptions.add(prescription);
        }
        return new Reply("Prescription", prescriptionJson(prescription));
    }

    private Reply editPrescription(Map<String, String> f, Map<String, Part> files) {
        Map<String, String> prescription = find(prescriptions, "id", f.get("presc_id"));
        if (prescription == null) {
            throw fail("Prescription not found");
        }
        // The parts attachments[0], attachments[1] ... in order; the last becomes "attachment".
        StringBuilder attachments = new StringBuilder(prescription.get("attachments"));
        files.entrySet().stream()
                .sorted(Comparator.comparingInt(e -> Integer.parseInt(e.getKey().replaceAll("\\D", ""))))
                .forEach(e -> attachments.append(attachments.length() > 0 ? "," : "")
                        .append(save("rx" + prescription.get("id"), e.getValue())));
        prescription.put("attachments", attachments.toString());
        prescription.put("description", f.get("description"));
        return new Reply("Prescription updated successfully", prescriptionJson(prescription));
    }

    // ---- state helpers ----

    private Map<String, String> doctor(Map<String, String> f, String key) {
        Map<String, String> doctor = find(doctors, "id", req(f, key));
        if (doctor == null) {
            throw new Fail(2, "Your session has expired, please sign in again");
        }
        return doctor;
    }

    private Map<String, String> byEmail(String email) {
        return doctors.stream().filter(d -> d.get("email").equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private Map<String, String> appointment(Map<String, String> f) {
        Map<String, String> appointment = find(appointments, "id", req(f, "appt_id"));
        if (appointment == null) {
            throw fail("Appointment not found");
        }
        return appointment;
    }

    private Map<String, Object> doctorJson(Map<String, String> doctor) {
        Map<String, Object> row = pick(doctor, DOCTOR_FIELDS);
        row.put("profile_photo", url(doctor.get("profile_photo")));
        return row;
    }

    private Map<String, Object> appointmentJson(Map<String, String> appointment) {
        Map<String, String> patient = find(patients, "id", appointment.get("patient_id"));
        Map<String, Object> row = pick(appointment, "id", "date", "time", "status", "note");
        row.put("patient_name", patient.get("fullname"));
        row.putAll(pick(patient, "email", "mobile", "gender", "age"));
        row.put("profile_photo", url(patient.get("profile_photo")));
        return row;
    }

    private Map<String, Object> prescriptionJson(Map<String, String> prescription) {
        Map<String, Object> row = pick(prescription, "id", "description");
        String[] attachments = prescription.get("attachments").split(",");
        row.put("attachment", url(attachments[attachments.length - 1]));
        return row;
    }

    /** The page of the rows that f asks for (page from 1, limit rows each). */
    private static Reply list(Map<String, String> f, String message, Stream<Map<String, Object>> rows) {
        int page = Integer.parseInt(req(f, "page")), limit = Integer.parseInt(req(f, "limit"));
        return new Reply(message, rows.skip((long) (page - 1) * limit).limit(limit).toList());
    }

    private String url(String name) {
        return name == null || name.isBlank() ? null : name.startsWith("http") ? name : base + "uploads/" + name;
    }

    /** Stores an uploaded file under a new name with the extension of the name it was sent with. */
    private String save(String prefix, Part part) {
        String filename = part.filename();
        String name = prefix + "-" + (++uploadCount) + "." + filename.substring(filename.lastIndexOf('.') + 1);
        try {
            Files.write(uploads.resolve(name), part.bytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return name;
    }

    // ---- small helpers ----

    private static Fail fail(String message) {
        return new Fail(0, message);
    }

    /** The trimmed value of a field that must not be empty. */
    private static String req(Map<String, String> f, String key) {
        String value = f.getOrDefault(key, "").trim();
        if (value.isEmpty()) {
            throw fail(key.replace('_', ' ') + " is required");
        }
        return value;
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        return rows.stream().filter(r -> Objects.equals(r.get(key), value)).findFirst().orElse(null);
    }

    private static Map<String, Object> pick(Map<String, String> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            out.put(key, row.get(key));
        }
        return out;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return out;
    }

    /** The seed's rows with every value a string; nested arrays or objects become their JSON text. */
    private static List<Map<String, String>> rows(Map<String, Object> state, String table) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Object item : (List<?>) state.get(table)) {
            Map<String, String> row = new LinkedHashMap<>();
            ((Map<?, ?>) item).forEach((key, value) ->
                    row.put((String) key, value == null || value instanceof String ? (String) value : json(value)));
            rows.add(row);
        }
        return rows;
    }

    /** A 64x64 PNG in one colour, the placeholder picture of a seeded image name. */
    private static byte[] png(int seed) throws IOException {
        int size = 64, rgb = (seed & 0x7f7f7f) + 0x303030;
        byte[] raw = new byte[size * (1 + 3 * size)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + 3 * size);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            deflater.write(raw);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- JSON ----

    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value instanceof Map<?, ?> map) {
            out.append('{');
            String separator = "";
            for (Map.Entry<?, ?> e : map.entrySet()) {
                out.append(separator);
                quote(out, String.valueOf(e.getKey()));
                out.append(':');
                write(out, e.getValue());
                separator = ",";
            }
            out.append('}');
        } else if (value instanceof Collection<?> items) {
            out.append('[');
            String separator = "";
            for (Object item : items) {
                out.append(separator);
                write(out, item);
                separator = ",";
            }
            out.append(']');
        } else if (value == null || value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            quote(out, value.toString());
        }
    }

    private static void quote(StringBuilder out, String text) {
        out.append('"');
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        out.append('"');
    }

    /** Reads the seed file: objects, arrays, strings and null; numbers and booleans stay as their text. */
    private static final class JsonReader {
        private final String text;
        private int at;

        JsonReader(String text) {
            this.text = text;
        }

        Object value() {
            skip();
            char c = text.charAt(at);
            if (c == '{' || c == '[') {
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                char close = c == '{' ? '}' : ']';
                at++;
                skip();
                while (text.charAt(at) != close) {
                    if (c == '{') {
                        String key = string();
                        expect(':');
                        map.put(key, value());
                    } else {
                        list.add(value());
                    }
                    skip();
                    if (text.charAt(at) == ',') {
                        at++;
                        skip();
                    } else if (text.charAt(at) != close) {
                        throw new IllegalArgumentException("seed: ',' or '" + close + "' expected at " + at);
                    }
                }
                at++;
                return c == '{' ? map : list;
            }
            if (c == '"') {
                return string();
            }
            int start = at;
            while (at < text.length() && ",}] \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(start, at);
            return word.equals("null") ? null : word;
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            for (char c = text.charAt(at++); c != '"'; c = text.charAt(at++)) {
                if (c == '\\') {
                    c = text.charAt(at++);
                    switch (c) {
                        case 'n' -> c = '\n';
                        case 't' -> c = '\t';
                        case 'r' -> c = '\r';
                        case 'u' -> {
                            c = (char) Integer.parseInt(text.substring(at, at + 4), 16);
                            at += 4;
                        }
                        default -> {
                            // \" \\ \/ stand for themselves
                        }
                    }
                }
                out.append(c);
            }
            return out.toString();
        }

        private void expect(char c) {
            skip();
            if (text.charAt(at++) != c) {
                throw new IllegalArgumentException("seed: '" + c + "' expected at " + (at - 1));
            }
        }

        private void skip() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }
    }
}
