// Stand-in for the forum server, which can't be had here. It answers the app's form POSTs from the
// JSON data file beside it (stubs/forum-data.json, or the path given on the command line) with
// "rs":1 replies, and {"rs":0,"errcode":"..."} for anything it can't answer; it also serves the
// image files in stubs/images/ for GET /images/<file> (a query string such as ?size=640x480 is
// ignored). Usage: node stubs/forum-server.js [port] [data.json]; port 8765 by default, 127.0.0.1 only.
// "{base}" in the data becomes this server's url as the client reached it (http://<Host header>/).
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');

const args = process.argv.slice(2);
const port = Number(args.find(a => /^\d+$/.test(a)) || 8765);
const dataFile = args.find(a => !/^\d+$/.test(a)) || path.join(__dirname, 'forum-data.json');
const data = JSON.parse(fs.readFileSync(dataFile, 'utf8'));
const imageDir = path.join(__dirname, 'images');

const fail = errcode => ({ rs: 0, errcode });
const same = (a, b) => String(a) === String(b);

/** One page of a list, with the paging keys every list reply carries. */
function page(all, q) {
  const p = Math.max(1, parseInt(q.page, 10) || 1);
  const size = Math.max(1, parseInt(q.pageSize, 10) || 10);
  const list = all.slice((p - 1) * size, p * size);
  return { rs: 1, page: p, has_next: p * size < all.length ? 1 : 0, total_num: all.length, list };
}

const boards = () => data.board_categories.flatMap(c => c.board_list);
const encyclItems = () => data.encycl.items;
const findNode = (node, id) => same(node.category_id, id) ? node
  : (node.children || []).map(n => findNode(n, id)).find(Boolean);
const nodeIds = node => [node.category_id].concat(...(node.children || []).map(nodeIds));

/** A topic of any part (news, encyclopedia, gallery) as a list row. */
function topicRow(id, sourceType, replyDate) {
  const t = data.topics.find(x => same(x.topic_id, id)) || encyclItems().find(x => same(x.topic_id, id))
    || data.gallery.find(x => same(x.topic_id, id));
  if (!t) return null;
  return { board_id: t.board_id || 0, topic_id: t.topic_id, title: t.title || '',
    user_nick_name: t.user_nick_name || t.nickname || '', source_type: sourceType,
    last_reply_date: replyDate || t.last_reply_date || 0 };
}

/** Favourites or comments of one user and source type. */
function personal(entries, q) {
  const rows = entries.filter(e => same(e.user_id, q.userId) && same(e.source_type, q.sourceType))
    .map(e => topicRow(e.topic_id, e.source_type, e.last_reply_date)).filter(Boolean);
  return page(rows, q);
}

/** Does an encyclopedia item match every queried attribute ({"attribs":[{attribId, itemIds:"3|7|"}]})? */
function matches(item, query) {
  return query.attribs.every(a => String(a.itemIds).split('|').filter(Boolean)
    .some(id => same(id, (item.attribs || {})[a.attribId])));
}

const routes = {
  'autogen/module': q => same(q.version, data.config.version) ? fail('config_unchanged')
    : Object.assign({ rs: 1 }, data.config),
  'autogen/board': () => {
    const map = {};
    for (const key of Object.keys(data.config_boards)) {
      map[key] = data.config_boards[key].map(id => boards().find(b => same(b.board_id, id))).filter(Boolean);
    }
    return { rs: 1, img_url: '{base}images/', boards: map };
  },
  'info/topicList': q => boards().some(b => same(b.board_id, q.boardId))
    ? page(data.topics.filter(t => same(t.board_id, q.boardId)).map(t => topicRow(t.topic_id, 3)), q)
    : fail('board_not_found'),
  'info/recommendList': q => {
    const category = data.board_categories.find(c => same(c.board_category_id, q.boardCategoryId));
    if (!category) return fail('board_category_not_found');
    const ids = category.board_list.map(b => String(b.board_id));
    return page(data.topics.filter(t => ids.includes(String(t.board_id)) && same(t.recommend, q.type))
      .map(t => topicRow(t.topic_id, 3)), q);
  },
  'info/postList': q => {
    const t = data.topics.find(x => same(x.topic_id, q.topicId) && same(x.board_id, q.boardId));
    if (!t || !data.posts[t.topic_id]) return fail('topic_not_found');
    return { rs: 1, topic_id: t.topic_id, title: t.title, img_url: '{base}images/', content: data.posts[t.topic_id] };
  },
  'info/boards': q => {
    const list = data.board_categories.filter(c => same(c.board_category_type, q.type));
    return list.length ? { rs: 1, img_url: '{base}images/', online_user_num: data.online_user_num,
      td_visitors: data.td_visitors, list } : fail('board_not_found');
  },
  'info/shareLongPic': q => {
    const t = data.topics.find(x => same(x.topic_id, q.topicId));
    return t && t.share_pic ? { rs: 1, base_url: '{base}images/', pic_path: t.share_pic } : fail('share_pic_not_found');
  },
  'personal/favorList': q => personal(data.favors, q),
  'personal/commentList': q => personal(data.comments, q),
  'encycl/category': () => ({ rs: 1, data: data.encycl.category }),
  'encycl/list': q => {
    const node = findNode(data.encycl.category, q.categoryId);
    if (!node) return fail('category_not_found');
    let query = { attribs: [] };
    try {
      if (q.queryJson) query = JSON.parse(q.queryJson);
    } catch (e) {
      return fail('query_invalid');
    }
    const ids = nodeIds(node).map(String);
    const items = encyclItems().filter(i => ids.includes(String(i.category_id)) && matches(i, query))
      .map(i => ({ topic_id: i.topic_id, title: i.title, content: i.summary, nickname: i.nickname,
        user_id: i.user_id, pic_path: i.pic_path || '', hits: i.hits || 0, replies: i.replies || 0 }));
    const reply = page(items, q);
    reply.img_url = '{base}images/';
    reply.data = { attribs: data.encycl.attribs, items: reply.list };
    delete reply.list;
    return reply;
  },
  'encycl/detail': q => {
    const i = encyclItems().find(x => same(x.topic_id, q.topicId));
    if (!i) return fail('topic_not_found');
    const attribs = Object.keys(i.attribs || {}).map(id => {
      const a = data.encycl.attribs.find(x => same(x.attrib_id, id));
      const v = a && a.values.find(x => same(x.item_id, i.attribs[id]));
      return { attrib_name: a ? a.attrib_name : '', attrib_value: v ? v.name : '' };
    });
    return { rs: 1, img_url: '{base}images/', data: { topic_id: i.topic_id, title: i.title,
      pic_path: i.pic_path || '', reply_num: i.replies || 0, share_num: 0, is_favor: 0,
      favor_num: data.favors.filter(f => same(f.topic_id, i.topic_id)).length,
      attribs, content: i.content || [] } };
  },
  'gallery/imageInfo': q => {
    const g = data.gallery.find(x => same(x.topic_id, q.topicId) && same(x.board_id, q.boardId));
    return g ? { rs: 1, status: g.status, ratio: g.ratio, img_url: '{base}images/', pic_path: g.pic_path }
      : fail('topic_not_found');
  },
};

function serveImage(res, urlPath) {
  const file = path.join(imageDir, decodeURIComponent(urlPath.slice('/images/'.length)));
  if (!file.startsWith(imageDir + path.sep) || !fs.existsSync(file) || !fs.statSync(file).isFile()) {
    res.writeHead(404, { 'Content-Type': 'text/plain' });
    return res.end('not found');
  }
  const types = { '.png': 'image/png', '.jpg': 'image/jpeg', '.gif': 'image/gif' };
  res.writeHead(200, { 'Content-Type': types[path.extname(file)] || 'application/octet-stream' });
  fs.createReadStream(file).pipe(res);
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  if (req.method === 'GET' && url.pathname.startsWith('/images/')) return serveImage(res, url.pathname);
  let body = '';
  req.setEncoding('utf8');
  req.on('data', chunk => { body += chunk; });
  req.on('end', () => {
    const q = Object.fromEntries(url.searchParams);
    Object.assign(q, Object.fromEntries(new URLSearchParams(body)));
    const route = routes[url.pathname.replace(/^\/+/, '')];
    let reply;
    try {
      reply = route ? route(q) : fail('request_unknown');
    } catch (e) {
      reply = fail('server_error');
    }
    const base = 'http://' + (req.headers.host || '127.0.0.1:' + port) + '/';
    res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify(reply).split('{base}').join(base));
  });
});
server.on('error', e => {
  console.error('forum-server: ' + e.message);
  process.exit(1);
});
server.listen(port, '127.0.0.1');
