/*
 * Part of the backend stand-in (see BackendStub): the member service (sign-up, sign-in, password
 * reset and change, profile, account deletion, change requests) and the loyalty service (credits
 * and their transactions). Auth errors are a 4xx status with code/error/message.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import static backend.BackendStub.Call;
import static backend.BackendStub.Reply;
import static backend.BackendStub.apiError;
import static backend.BackendStub.authError;
import static backend.BackendStub.ok;

final class MemberApi {
    private static final String CODE_INVALID = "1";
    private static final String CODE_EXISTS = "2";
    private static final String CODE_OTP = "3";
    private static final String CODE_NOT_FOUND = "4";
    private static final String CODE_LINK = "5";
    private static final String CODE_AUTH = "7";

    private final Catalog catalog;
    private final State state;
    private final SecureRandom random = new SecureRandom();

    MemberApi(BackendStub stub) {
        catalog = stub.catalog;
        state = stub.state;
        stub.route("POST", "/member/v2/Auth/Signup", this::signUp);
        stub.route("POST", "/member/v1/Auth/Signin", this::signIn);
        stub.route("POST", "/member/v1/Auth/ForgotPassword", this::forgotPassword);
        stub.route("POST", "/member/v1/Auth/ValidateResetGuid", call -> validate(call, "resetGuid", state.resetTickets, false));
        stub.route("POST", "/member/v1/Auth/VerifyUserByResetGuid", call -> validate(call, "resetGuid", state.resetTickets, false));
        stub.route("POST", "/member/v2/Auth/ConfirmForgotPassword", this::confirmForgotPassword);
        stub.route("POST", "/member/v1/Auth/ValidateChangePasswordGuid", call -> validate(call, "changePasswordGuid", state.changeTickets, true));
        stub.route("POST", "/member/v1/Auth/VerifyUserByChangePasswordGuid", call -> validate(call, "changePasswordGuid", state.changeTickets, true));
        stub.route("POST", "/member/v2/Auth/ChangePassword", this::changePassword);
        stub.route("POST", "/member/v1/Auth/UpdateUserProfile", this::updateProfile);
        stub.route("POST", "/member/v1/Auth/DeleteAccount", this::deleteAccount);
        stub.route("POST", "/member/v1/ChangeRequest", this::changeRequest);
        stub.route("GET", "/loyalty/v1beta1/members/{id}/{code}/credits", this::credits);
        stub.route("GET", "/loyalty/v1/members/{id}/{code}/transactions", this::transactions);
        // A credit event (e.g. a filled prescription) for a member; tests use it to give a history.
        stub.route("POST", "/__stub/credit", this::credit);
        for (com.google.gson.JsonElement e : Json.arr(catalog.data, "legacyMembers")) {
            JsonObject l = e.getAsJsonObject();
            State.Member m = new State.Member();
            m.prospectId = state.newProspect();
            m.email = Json.str(l, "email");
            m.password = Json.str(l, "password");
            m.firstName = Json.str(l, "firstName");
            m.lastName = Json.str(l, "lastName");
            m.birthDate = Json.str(l, "birthDate");
            m.created = State.now();
            m.legacy = true;
            state.membersByEmail.put(m.email.toLowerCase(), m);
            state.membersById.put(m.prospectId, m);
        }
    }

    /** The validation error for the first empty field, worded "Validate.<request>Request.<Field>". */
    private Reply missing(Call call, String request, String... fields) {
        for (String f : fields) {
            if (Json.blank(call.str(f))) {
                String msg = required(catalog, request, f);
                return authError(400, CODE_INVALID, msg, msg);
            }
        }
        return null;
    }

    static String required(Catalog catalog, String request, String field) {
        return String.format(catalog.msg("required"), request, Character.toUpperCase(field.charAt(0)) + field.substring(1));
    }

    private State.Member member(String email) {
        return email == null ? null : state.membersByEmail.get(email.trim().toLowerCase());
    }

    private State.Member member(int prospectId) {
        return state.membersById.get(prospectId);
    }

    private static int id(String s) {
        try {
            return s == null ? -1 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonObject profile(State.Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("prospectId", m.prospectId);
        o.addProperty("email", m.email);
        o.addProperty("firstName", m.firstName);
        o.addProperty("lastName", m.lastName);
        o.addProperty("birthDate", m.birthDate);
        o.addProperty("memberCreated", m.created);
        o.addProperty("lastLogin", m.lastLogin);
        o.addProperty("emailVerified", true);
        o.addProperty("emailVerificationRequired", false);
        o.addProperty("acceptAgreement", "true");
        return o;
    }

    private Reply signUp(Call call) {
        Reply invalid = missing(call, "SignUp", "firstName", "lastName", "email", "password", "birthDate");
        if (invalid != null) return invalid;
        String email = call.str("email").trim();
        if (member(email) != null) {
            return authError(400, CODE_EXISTS, catalog.msg("userExists"), catalog.msg("userExists"));
        }
        State.Member m = new State.Member();
        m.prospectId = state.newProspect();
        m.email = email;
        m.password = call.str("password");
        m.firstName = call.str("firstName");
        m.lastName = call.str("lastName");
        m.birthDate = call.str("birthDate");
        m.created = State.now();
        JsonObject bonus = new JsonObject();
        bonus.addProperty("transactionTime", m.created);
        bonus.addProperty("credit", Json.str(catalog.data, "signupCredit"));
        bonus.addProperty("eventDescription", "Sign-up bonus");
        m.transactions.add(bonus);
        state.membersByEmail.put(email.toLowerCase(), m);
        state.membersById.put(m.prospectId, m);
        JsonObject o = profile(m);
        o.addProperty("confirmationRequired", false);
        return ok(o);
    }

    /** Checks the password; enough failures in a row lock the account until a reset. */
    private Reply checkPassword(State.Member m, String password) {
        if (m == null) {
            return authError(400, CODE_AUTH, catalog.msg("authenticationFailed"), catalog.msg("authenticationFailed"));
        }
        if (m.locked) {
            return authError(400, CODE_AUTH, catalog.msg("accountLocked"), catalog.msg("accountLocked"));
        }
        if (!m.password.equals(password)) {
            m.failures++;
            if (m.failures >= Json.num(catalog.data, "maxSignInFailures", 5)) m.locked = true;
            return authError(400, CODE_AUTH, catalog.msg("authenticationFailed"), catalog.msg("authenticationFailed"));
        }
        m.failures = 0;
        return null;
    }

    private Reply signIn(Call call) {
        Reply invalid = missing(call, "SignIn", "email", "password");
        if (invalid != null) return invalid;
        State.Member m = member(call.str("email"));
        Reply refused = checkPassword(m, call.str("password"));
        if (refused != null) return refused;
        m.lastLogin = State.now();
        JsonObject o = profile(m);
        o.addProperty("accessToken", UUID.randomUUID().toString());
        o.addProperty("refreshToken", UUID.randomUUID().toString());
        o.addProperty("tokenType", "Bearer");
        o.addProperty("expiresIn", "3600");
        o.addProperty("confirmationRequired", m.legacy);
        return ok(o);
    }

    private State.Ticket ticket(String email, String secret) {
        State.Ticket t = new State.Ticket();
        t.email = email;
        t.secret = secret;
        t.issued = System.currentTimeMillis();
        return t;
    }

    /**
     * Mails a reset link with a confirmation code; a locked account gets a temporary password and
     * a change-password link instead.
     */
    private Reply forgotPassword(Call call) {
        Reply invalid = missing(call, "ForgotPassword", "email");
        if (invalid != null) return invalid;
        State.Member m = member(call.str("email"));
        if (m == null) {
            return authError(404, CODE_NOT_FOUND, catalog.msg("userNotFound"), catalog.msg("userNotFound"));
        }
        String guid = UUID.randomUUID().toString();
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("email", m.email);
        if (m.locked) {
            String temporary = Long.toString(Math.abs(random.nextLong()), 36);
            state.changeTickets.put(guid, ticket(m.email, temporary));
            state.mail(m.email, "Your temporary password",
                    "Temporary password: " + temporary + "\nSet a new password: " + call.root()
                            + "/change-password?c=" + temporary + "&token=" + guid);
            o.addProperty("temporaryPasswordSent", true);
            o.addProperty("confirmationCodeSent", false);
        } else {
            String code = String.format("%06d", random.nextInt(1_000_000));
            state.resetTickets.put(guid, ticket(m.email, code));
            state.mail(m.email, "Reset your password",
                    "Confirmation code: " + code + "\nReset your password: " + call.root()
                            + "/forgot-password?c=" + code + "&token=" + guid);
            o.addProperty("temporaryPasswordSent", false);
            o.addProperty("confirmationCodeSent", true);
        }
        return ok(o);
    }

    /** The ticket of a link guid, or the error for an unknown or expired one. */
    private Object ticketOrError(String guid, java.util.Map<String, State.Ticket> tickets, boolean change) {
        State.Ticket t = guid == null ? null : tickets.get(guid.trim());
        if (t == null) {
            String msg = catalog.msg(change ? "invalidChangePasswordGuid" : "invalidResetGuid");
            return authError(400, CODE_LINK, msg, msg);
        }
        if (System.currentTimeMillis() - t.issued > State.TICKET_LIFETIME_MS) {
            String msg = catalog.msg(change ? "expiredChangePasswordGuid" : "expiredResetGuid");
            return authError(400, CODE_LINK, msg, msg);
        }
        return t;
    }

    private Reply validate(Call call, String field, java.util.Map<String, State.Ticket> tickets, boolean change) {
        Object t = ticketOrError(call.str(field), tickets, change);
        if (t instanceof Reply) return (Reply) t;
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("valid", true);
        o.addProperty("email", ((State.Ticket) t).email);
        return ok(o);
    }

    private Reply newPassword(State.Member m, String password) {
        for (com.google.gson.JsonElement common : Json.arr(catalog.data, "commonPasswords")) {
            if (common.getAsString().equalsIgnoreCase(password)) {
                return authError(400, CODE_INVALID, catalog.msg("commonPassword"), catalog.msg("commonPassword"));
            }
        }
        m.password = password;
        m.failures = 0;
        m.locked = false;
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("passwordChange", true);
        o.addProperty("email", m.email);
        return ok(o);
    }

    private Reply confirmForgotPassword(Call call) {
        Reply invalid = missing(call, "ConfirmForgotPassword", "resetGuid", "newPassword", "confirmationCode");
        if (invalid != null) return invalid;
        Object t = ticketOrError(call.str("resetGuid"), state.resetTickets, false);
        if (t instanceof Reply) return (Reply) t;
        State.Ticket ticket = (State.Ticket) t;
        if (!ticket.secret.equals(call.str("confirmationCode").trim())) {
            return authError(400, CODE_OTP, catalog.msg("invalidOtp"), catalog.msg("invalidOtp"));
        }
        Reply reply = newPassword(member(ticket.email), call.str("newPassword"));
        if (reply.status == 200) state.resetTickets.remove(call.str("resetGuid").trim());
        return reply;
    }

    private Reply changePassword(Call call) {
        Reply invalid = missing(call, "ChangePassword", "changePasswordGuid", "currentPassword", "newPassword");
        if (invalid != null) return invalid;
        String guid = call.str("changePasswordGuid").trim();
        State.Ticket t = state.changeTickets.get(guid);
        if (t == null) {
            return authError(400, CODE_LINK, catalog.msg("invalidChangePasswordGuid"), catalog.msg("invalidChangePasswordGuid"));
        }
        if (System.currentTimeMillis() - t.issued > State.TICKET_LIFETIME_MS) {
            return authError(400, CODE_LINK, catalog.msg("passwordExpired"), catalog.msg("passwordExpired"));
        }
        if (!t.secret.equals(call.str("currentPassword"))) {
            return authError(400, CODE_AUTH, catalog.msg("authenticationFailed"), catalog.msg("authenticationFailed"));
        }
        Reply reply = newPassword(member(t.email), call.str("newPassword"));
        if (reply.status == 200) state.changeTickets.remove(guid);
        return reply;
    }

    private Reply updateProfile(Call call) {
        Reply invalid = missing(call, "UpdateUserProfile", "prospectId", "firstName", "lastName", "birthDate");
        if (invalid != null) return invalid;
        State.Member m = member(id(call.str("prospectId")));
        if (m == null) {
            return authError(404, CODE_NOT_FOUND, catalog.msg("userNotFound"), catalog.msg("userNotFound"));
        }
        m.firstName = call.str("firstName");
        m.lastName = call.str("lastName");
        m.birthDate = call.str("birthDate");
        m.legacy = false;
        JsonObject o = profile(m);
        o.addProperty("updated", true);
        return ok(o);
    }

    /** Deleting needs the member's e-mail and password; the saved lists go with the account. */
    private Reply deleteAccount(Call call) {
        for (String f : new String[]{"prospectID", "email", "password"}) {
            if (Json.blank(call.str(f))) {
                return apiError(400, 1, "ValidationError", required(catalog, "DeleteAccount", f));
            }
        }
        State.Member m = member(call.str("email"));
        if (m != null && m.prospectId != id(call.str("prospectID"))) m = null;
        Reply refused = checkPassword(m, call.str("password"));
        if (refused != null) {
            return apiError(refused.status, 7, catalog.msg(m != null && m.locked ? "accountLocked" : "authenticationFailed"),
                    catalog.msg(m != null && m.locked ? "accountLocked" : "authenticationFailed"));
        }
        state.membersByEmail.remove(m.email.toLowerCase());
        state.membersById.remove(m.prospectId);
        state.savedDrugs.remove(m.prospectId);
        state.savedCoupons.remove(m.prospectId);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return ok(o);
    }

    private Reply changeRequest(Call call) {
        for (String f : new String[]{"email", "prospectId", "reason"}) {
            if (Json.blank(call.str(f))) {
                return apiError(400, 1, "ValidationError", required(catalog, "ChangeRequest", f));
            }
        }
        State.Member m = member(id(call.str("prospectId")));
        if (m == null) return apiError(404, 4, catalog.msg("userNotFound"), catalog.msg("userNotFound"));
        state.changeRequests.add(call.body);
        JsonObject updated = Json.obj(call.body, "updatedDetails");
        state.mail(call.str("email"), "We received your change request",
                "Reason: " + call.str("reason") + "\nRequested details: " + (updated != null ? updated.toString() : "{}"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("emailSent", true);
        return ok(o);
    }

    private Reply credits(Call call) {
        State.Member m = member(id(call.path(1)));
        if (m == null) return authError(404, CODE_NOT_FOUND, catalog.msg("userNotFound"), catalog.msg("userNotFound"));
        double sum = 0;
        for (JsonObject t : m.transactions) sum += Json.num(t, "credit", 0);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("amount", Json.money(sum));
        return ok(o);
    }

    private Reply credit(Call call) {
        State.Member m = member(call.str("email"));
        if (m == null) return authError(404, CODE_NOT_FOUND, catalog.msg("userNotFound"), catalog.msg("userNotFound"));
        JsonObject t = new JsonObject();
        t.addProperty("transactionTime", State.now());
        t.addProperty("credit", call.str("credit"));
        t.addProperty("eventDescription", call.str("eventDescription"));
        m.transactions.add(t);
        return ok(profile(m));
    }

    private Reply transactions(Call call) {
        State.Member m = member(id(call.path(1)));
        if (m == null) return authError(404, CODE_NOT_FOUND, catalog.msg("userNotFound"), catalog.msg("userNotFound"));
        JsonArray list = new JsonArray();
        for (int i = m.transactions.size() - 1; i >= 0; i--) list.add(m.transactions.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("totalTransactions", String.valueOf(list.size()));
        o.add("transactions", list);
        return ok(o);
    }
}
