package busiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the business server (the real one is not rebuilt): a plain JDK HTTP server on this
 * machine that answers the actions of HttpRequestHelper's table from its own state, one state per
 * userId: balance, pending rewards, the red task, luck-draw rewards, withdraw tiers and records.
 * Its starting configs are the ones the client embeds. Answers use the client's envelope
 * {code, msg, data, timeStamp}; signatures are not checked. Run: java busiserver.BusiServer [port].
 */
public class BusiServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, User> users = new HashMap<>();
    private final Random random = new Random();
    private final JsonObject rewardConfig = seed("ConfigV4ResultJson");
    private final JsonObject luckConfig = seed("ConfigV2ResultJson");
    private final JsonObject withdrawConfig = seed("ReV2ResultJson");

    /** What the server keeps for one user. */
    public class User {
        public BigDecimal balance = BigDecimal.ZERO;
        public int gates;
        public int todayGates;
        String today = "";
        public final JsonArray tiers = withdrawConfig.getAsJsonArray("withdrawConfigs").deepCopy();
        public final List<JsonObject> records = new ArrayList<>();
        public final Map<String, BigDecimal> pending = new HashMap<>();
        public final Map<Integer, Long> chaiTimes = new HashMap<>();
        public final Map<Integer, JsonObject> luckRewards = new HashMap<>();
        public JsonObject redTask;
        int taskNum;
        int luckTurns;
    }

    private BusiServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on port (0: any free port). */
    public static BusiServer start(int port) throws Exception {
        return new BusiServer(port);
    }

    public static void main(String[] args) throws Exception {
        BusiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8750);
        System.out.println("business server stand-in at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized User user(String userId) {
        return users.computeIfAbsent(userId, id -> new User());
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            JsonObject req;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                req = GSON.fromJson(body.toString(StandardCharsets.UTF_8), JsonObject.class);
            }
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, req == null ? new JsonObject() : req);
            }
            answer.addProperty("timeStamp", System.currentTimeMillis());
            System.out.println("[busi] " + path + " " + req + " -> " + answer);
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, JsonObject req) {
        User user = user(str(req, "userId"));
        switch (path) {
            case "/biz/config":
                return ok(rewardConfig.deepCopy());
            case "/biz/configChou":
                return ok(luckConfig.deepCopy());
            case "/biz/rewardExplain":
            case "/xs/dfdr/rewardExplain/v1":
                return ok(withdrawExplain(user));
            case "/biz/report":
                return gateReport(user, req);
            case "/biz/reward":
            case "/biz/taskReward":
                return claim(user, req, path.equals("/biz/reward"));
            case "/biz/taskShow":
                return taskShow(user, req);
            case "/biz/RewardChai":
                return chai(user, req);
            case "/biz/chou":
                return luckDraw(user, num(req, "gateNumber"));
            case "/xs/dfdr/startRewardRedPackTask":
                return startRedTask(user, req);
            case "/xs/dfdr/dtIncomeforecast":
                return forecast(user, req);
            case "/biz/withdraw":
                return withdraw(user, req);
            case "/xs/withdraw/list":
                return records(user, req);
            case "/xs/dfdr/gate/num/v1":
            case "/report/event":
                return ok(new JsonObject());
            default:
                return error("100404", "unknown action " + path);
        }
    }

    private JsonObject withdrawExplain(User user) {
        JsonObject data = withdrawConfig.deepCopy();
        data.add("withdrawConfigs", user.tiers.deepCopy());
        data.addProperty("balance", money(user.balance));
        data.addProperty("level", user.gates / data.get("nextLevelTitleCount").getAsInt());
        return data;
    }

    /**
     * A gate's amount: random in the reward1Cfg row of its number; once today's gates pass
     * antiConfig.dailyCount, the anti reward.
     */
    private JsonObject gateReport(User user, JsonObject req) {
        int gate = num(req, "gateNumber");
        JsonObject cfg = rewardConfig;
        JsonObject anti = cfg.getAsJsonObject("antiConfig");
        JsonObject data = new JsonObject();
        BigDecimal amount;
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!day.equals(user.today)) {
            user.today = day;
            user.todayGates = 0;
        }
        if (++user.todayGates > anti.get("dailyCount").getAsInt()) {
            amount = anti.get("antiReward").getAsBigDecimal();
            data.addProperty("antiTag", 1);
        } else {
            amount = inRange(row(cfg.getAsJsonArray("reward1Cfg"), gate).getAsJsonArray("reward"));
            data.addProperty("antiTag", 0);
        }
        user.pending.put("gate" + gate + "_" + num(req, "questionId"), amount);
        JsonObject force = row(cfg.getAsJsonObject("reward5Cfg").getAsJsonArray("forceCfgs"), gate);
        data.addProperty("amount", money(amount));
        data.addProperty("videoMultipleTag", gate % force.getAsJsonArray("rate").get(0).getAsInt() == 0 ? 1 : 0);
        int perLevel = withdrawConfig.get("nextLevelTitleCount").getAsInt();
        data.addProperty("level", gate / perLevel);
        data.addProperty("nextLevelTitleCount", perLevel - gate % perLevel);
        data.addProperty("huanChongStatus", buffering(user));
        return ok(data);
    }

    private JsonObject taskShow(User user, JsonObject req) {
        int taskId = num(req, "taskId");
        JsonArray rewards = rewardConfig.getAsJsonArray("achiveTaskReward");
        if (taskId < 0 || taskId >= rewards.size()) {
            return error("100001", "任务不存在");
        }
        BigDecimal amount = rewards.get(taskId).getAsBigDecimal();
        user.pending.put("task" + taskId, amount);
        JsonObject data = new JsonObject();
        data.addProperty("amount", money(amount));
        data.addProperty("huanChongStatus", buffering(user));
        return ok(data);
    }

    /** Close below the 300 tier (280 to 300) rewards are buffered: the client then asks for a video. */
    private static boolean buffering(User user) {
        return user.balance.compareTo(BigDecimal.valueOf(280)) >= 0 && user.balance.compareTo(BigDecimal.valueOf(300)) < 0;
    }

    /** Pays a reported gate or task amount once, times doublevalue when rewardType is 1. */
    private JsonObject claim(User user, JsonObject req, boolean gate) {
        String key = gate ? "gate" + num(req, "gateNumber") + "_" + num(req, "questionId") : "task" + num(req, "taskId");
        BigDecimal amount = user.pending.remove(key);
        if (amount == null) {
            return error("100008", "奖励已领取");
        }
        if (num(req, "rewardType") == 1) {
            amount = amount.multiply(BigDecimal.valueOf(rewardConfig.getAsJsonArray("doublevalue").get(0).getAsInt()));
        }
        user.balance = user.balance.add(amount);
        JsonObject data = new JsonObject();
        data.addProperty("amount", money(amount));
        data.addProperty("balance", money(user.balance));
        if (gate) {
            user.gates = Math.max(user.gates, num(req, "gateNumber"));
            data.add("rewardTaskVO", advanceRedTask(user));
        }
        return ok(data);
    }

    /**
     * The red task: offered from the 10th gate on (the offer lasts a day), counts answers once
     * started, done at its target.
     */
    private JsonObject advanceRedTask(User user) {
        if (user.redTask == null && user.gates >= 10) {
            user.redTask = new JsonObject();
            user.redTask.addProperty("taskId", UUID.randomUUID().toString());
            user.redTask.addProperty("taskNum", ++user.taskNum);
            user.redTask.addProperty("taskStatus", 0);
            user.redTask.addProperty("answerTarget", 10);
            user.redTask.addProperty("answerNum", 0);
            user.redTask.addProperty("amount", "1");
            user.redTask.addProperty("etime", System.currentTimeMillis() + 24 * 3600 * 1000L);
        } else if (user.redTask != null && num(user.redTask, "taskStatus") == 1) {
            int answers = num(user.redTask, "answerNum") + 1;
            user.redTask.addProperty("answerNum", answers);
            if (answers >= num(user.redTask, "answerTarget")) {
                user.redTask.addProperty("taskStatus", 2);
            }
        }
        return user.redTask == null ? null : user.redTask.deepCopy();
    }

    private JsonObject startRedTask(User user, JsonObject req) {
        if (user.redTask == null || !str(req, "taskId").equals(str(user.redTask, "taskId"))) {
            return error("100001", "任务不存在");
        }
        user.redTask.addProperty("taskStatus", 1);
        user.redTask.addProperty("etime", System.currentTimeMillis() + 24 * 3600 * 1000L);
        JsonObject data = new JsonObject();
        data.addProperty("etime", user.redTask.get("etime").getAsLong());
        return ok(data);
    }

    /** An envelope: random in chaiCfg.reward, once per chaiCfg.cd seconds for each index. */
    private JsonObject chai(User user, JsonObject req) {
        int index = num(req, "redpackIndex");
        JsonObject cfg = rewardConfig.getAsJsonObject("chaiCfg");
        Long last = user.chaiTimes.get(index);
        long now = System.currentTimeMillis();
        if (last != null && now - last < cfg.get("cd").getAsLong() * 1000) {
            return error("100009", "红包冷却中");
        }
        user.chaiTimes.put(index, now);
        BigDecimal amount = inRange(cfg.getAsJsonArray("reward"));
        user.balance = user.balance.add(amount);
        JsonObject data = new JsonObject();
        data.addProperty("amount", money(amount));
        data.addProperty("balance", money(user.balance));
        data.addProperty("huanChongStatus", buffering(user));
        return ok(data);
    }

    /**
     * A turn of the wheel, when the correct answers have earned one more than were taken (the
     * first at rewardLuckDrawCfg.first, then every ncfg rate): a slot of the luck-draw config.
     * Cash (type 1) is paid at once, random in chaiCfg.reward; a withdraw chance (type 2) is kept
     * for 10 minutes.
     */
    private JsonObject luckDraw(User user, int answers) {
        JsonObject cfg = luckConfig.getAsJsonObject("rewardLuckDrawCfg");
        int earned = 0;
        for (int at = cfg.get("first").getAsInt(); at <= answers; earned++) {
            at += row(cfg.getAsJsonArray("ncfg"), earned + 1).get("rate").getAsInt();
        }
        if (earned <= user.luckTurns) {
            return error("100011", "暂无抽奖机会");
        }
        user.luckTurns++;
        JsonArray slots = luckConfig.getAsJsonArray("rewards");
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement slot : slots) {
            JsonObject reward = slot.getAsJsonObject();
            if (num(reward, "rewardType") == 1 || reward.get("rewardValue").getAsDouble() > 0) {
                open.add(reward);
            }
        }
        JsonObject data = open.get(random.nextInt(open.size())).deepCopy();
        if (num(data, "rewardType") == 1) {
            BigDecimal amount = inRange(rewardConfig.getAsJsonObject("chaiCfg").getAsJsonArray("reward"));
            user.balance = user.balance.add(amount);
            data.addProperty("rewardValue", money(amount));
        } else {
            data.addProperty("expireTimeStamp", System.currentTimeMillis() + 10 * 60 * 1000L);
            user.luckRewards.put(num(data, "rewardId"), data);
        }
        data.addProperty("balance", money(user.balance));
        return ok(data);
    }

    private JsonObject forecast(User user, JsonObject req) {
        int gate = num(req, "gateNumber");
        JsonArray range = row(rewardConfig.getAsJsonArray("reward1Cfg"), gate).getAsJsonArray("reward");
        JsonObject data = new JsonObject();
        data.addProperty("dtIncome", money(range.get(1).getAsBigDecimal().multiply(BigDecimal.valueOf(40))));
        data.addProperty("rationIncome", money(user.balance));
        return ok(data);
    }

    /**
     * A withdraw of a tier (n), a luck-draw chance (dfdrRewardType 1) or the red task (types 21):
     * it needs a WeChat openid, the value in the balance and the tier unused; it takes the value
     * off the balance (the one-off newbie tier is paid apart from it) and records it as pending.
     */
    private JsonObject withdraw(User user, JsonObject req) {
        if (str(req, "openid").isEmpty()) {
            return error("100003", "请先绑定微信");
        }
        int id = num(req, "n");
        BigDecimal value;
        JsonObject tier = null;
        if (num(req, "dfdrRewardType") == 1) {
            JsonObject reward = user.luckRewards.get(id);
            if (reward == null || reward.get("expireTimeStamp").getAsLong() < System.currentTimeMillis()) {
                return error("100008", "该奖励已提现或已过期");
            }
            value = reward.get("rewardValue").getAsBigDecimal();
        } else if (num(req, "types") == 21) {
            if (user.redTask == null || !str(req, "taskId").equals(str(user.redTask, "taskId"))) {
                return error("100008", "该任务已提现");
            }
            if (num(user.redTask, "taskStatus") != 2) {
                return error("100010", "任务未完成");
            }
            value = user.redTask.get("amount").getAsBigDecimal();
        } else {
            for (JsonElement t : user.tiers) {
                if (num(t.getAsJsonObject(), "id") == id) {
                    tier = t.getAsJsonObject();
                }
            }
            if (tier == null) {
                return error("100001", "提现额度未开启");
            }
            if (num(tier, "residue") == 0) {
                return error("100008", "您已提现过该额度");
            }
            value = tier.get("balance").getAsBigDecimal();
        }
        boolean newbie = tier != null && num(tier, "type") == 1;
        if (!newbie && value.compareTo(user.balance) > 0) {
            return error("100002", "余额不足");
        }
        if (!newbie) {
            user.balance = user.balance.subtract(value);
        }
        if (newbie) {
            tier.addProperty("residue", 0);
        } else if (tier == null && num(req, "types") == 21) {
            user.redTask = null;
        } else if (tier == null) {
            user.luckRewards.remove(id);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", user.records.size() + 1);
        record.addProperty("amount", money(value));
        record.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.addProperty("info", "微信提现");
        record.addProperty("status", 0);
        user.records.add(record);
        JsonObject data = new JsonObject();
        data.addProperty("balance", money(user.balance));
        JsonObject answer = ok(data);
        answer.addProperty("msg", "提现申请成功");
        return answer;
    }

    /** The records newest first; maxId > 0 pages to those older than it. */
    private JsonObject records(User user, JsonObject req) {
        int maxId = num(req, "maxId");
        JsonArray list = new JsonArray();
        for (int i = user.records.size() - 1; i >= 0; i--) {
            JsonObject r = user.records.get(i);
            if (maxId <= 0 || num(r, "id") < maxId) {
                list.add(r.deepCopy());
            }
        }
        JsonObject answer = ok(null);
        answer.add("data", list);
        return answer;
    }

    /** The row of a times/reward table whose times range holds n (-1: open end). */
    private static JsonObject row(JsonArray table, int n) {
        for (JsonElement e : table) {
            JsonArray times = e.getAsJsonObject().getAsJsonArray("times");
            int lo = times.get(0).getAsInt(), hi = times.get(1).getAsInt();
            if ((lo == -1 || n >= lo) && (hi == -1 || n <= hi)) {
                return e.getAsJsonObject();
            }
        }
        return table.get(table.size() - 1).getAsJsonObject();
    }

    private BigDecimal inRange(JsonArray range) {
        double lo = range.get(0).getAsDouble(), hi = range.get(1).getAsDouble();
        return BigDecimal.valueOf(lo + random.nextDouble() * (hi - lo)).setScale(2, RoundingMode.HALF_UP);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int num(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** The data of a config that the client embeds (HttpRequestHelper's canned answers). */
    private static JsonObject seed(String name) {
        try {
            Field field = Class.forName("com.valrera.android.xsbusi.network.HttpRequestHelper").getDeclaredField(name);
            field.setAccessible(true);
            return GSON.fromJson(field.get(null) + "0}", JsonObject.class).getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException("no embedded config " + name, e);
        }
    }
}
