// Stand-in for sys-service and hs-service, the two servers of the wider hospital system that the
// auth service calls through OpenFeign. Only the calls the auth service makes are served:
//   sys-service: captcha (kept in Redis), user by id and hospital list (read from MariaDB)
//   hs-service:  medical-insurance sign-in and sign-out of an operator (kept in Redis)
// Replies are ResponseData JSON: {code: "200" on success, msg, data}.
const http = require('http');
const crypto = require('crypto');
const svgCaptcha = require('svg-captcha');
const mysql = require('mysql2/promise');
const { createClient } = require('redis');

const PORT = Number(process.env.STUB_PORT || 9100);
const CAPTCHA_SECONDS = 300;
const db = mysql.createPool({
  host: process.env.DB_HOST || 'localhost',
  user: process.env.DB_USER || 'auth',
  password: process.env.DB_PASSWORD || 'auth',
  database: 'eltavel_auth',
});
const redis = createClient({ url: `redis://${process.env.REDIS_HOST || 'localhost'}:6379` });

const ok = (data) => ({ code: '200', msg: '成功', data });
const fail = (code, msg) => ({ code, msg, data: null });
const signinKey = (req) => `hs-service:signin:${req.tenantId}:${req.opter_no}`;
const now = () => new Date().toISOString().replace('T', ' ').slice(0, 19);

const routes = {
  // 验证码：值以 JSON 字符串存入 redis（与认证服务的 RedisTemplate 序列化一致）
  async '/sys-service/sysUser/getVerCode'(query) {
    const width = Number(query.get('width') || 100);
    const height = Number(query.get('height') || 40);
    const captcha = svgCaptcha.create({ size: 4, width, height, noise: 2 });
    const key = crypto.randomUUID();
    await redis.set(key, JSON.stringify(captcha.text), { EX: CAPTCHA_SECONDS });
    const image = 'data:image/svg+xml;base64,' + Buffer.from(captcha.data).toString('base64');
    return ok({ vercodeKey: key, vercodeValue: image });
  },

  async '/sys-service/sys/user/get/byId'(query, body) {
    const [rows] = await db.query(
      'SELECT id, phone, status, del_flag AS delFlag, tenant_id AS tenantId, sign_no AS signNo FROM sys_user WHERE id = ?',
      [Number(body)]);
    return ok(rows[0] || null);
  },

  async '/sys-service/sysHospital/select'() {
    const [rows] = await db.query(
      `SELECT id, organ_id AS organId, hospital_name AS hospitalName, hospital_abbreviation AS hospitalAbbreviation,
              hospital_type AS hospitalType, hospital_phone AS hospitalPhone, hospital_address AS hospitalAddress,
              hospital_area AS hospitalArea, tenant_id AS tenantId, status
         FROM sys_hospital WHERE del_flag = '0' ORDER BY id`);
    return ok({ records: rows, total: rows.length });
  },

  // 医保签到：经办人须为该租户的有效用户，签到编号记入 redis 直到签退
  async '/hs-service/hsBusiness/hsSignin'(query, body) {
    const req = JSON.parse(body || '{}');
    const [rows] = await db.query(
      "SELECT id FROM sys_user WHERE id = ? AND tenant_id = ? AND del_flag = '0'",
      [Number(req.opter_no), req.tenantId]);
    if (rows.length === 0) {
      return fail('500', '经办人不存在');
    }
    const signNo = Date.now().toString() + crypto.randomInt(1000, 10000);
    await redis.set(signinKey(req), signNo);
    return ok({ infcode: '0', output: { signinoutb: { sign_no: signNo, sign_time: now() } } });
  },

  async '/hs-service/hsBusiness/hsSignOut'(query, body) {
    const req = JSON.parse(body || '{}');
    if (!(await redis.del(signinKey(req)))) {
      return fail('500', '经办人未签到');
    }
    return ok({ infcode: '0', output: { signoutoutb: { sign_time: now() } } });
  },
};

const server = http.createServer((request, response) => {
  let body = '';
  request.on('data', (chunk) => { body += chunk; });
  request.on('end', async () => {
    const url = new URL(request.url, 'http://localhost');
    const route = routes[url.pathname];
    let reply;
    try {
      reply = route ? await route(url.searchParams, body) : fail('404', 'no such path: ' + url.pathname);
    } catch (e) {
      console.error(e);
      reply = fail('500', e.message);
    }
    console.log(request.method, url.pathname, reply.code);
    response.writeHead(200, { 'Content-Type': 'application/json;charset=UTF-8' });
    response.end(JSON.stringify(reply));
  });
});

redis.connect().then(() => server.listen(PORT, () => console.log('stand-in listening on', PORT)));
