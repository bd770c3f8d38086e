/* 本项目替身后端（stubs/server）的 H5 页面共用脚本，为本项目编写。
   按 DWebView 替身的协议与原生通信：页面调原生用 window._dsbridge.call("方法", JSON.stringify({data, _dscbstub}))，
   原生调页面用 window._handleMessageFromNative({method, callbackId, data})，页面以 _dsbridge.returnValue 作答。 */
var dsBridge = {
    h: {}, n: 0,
    call: function (method, arg, cb) {
        var a = {data: arg === undefined ? null : arg};
        if (typeof cb == 'function') {
            var name = 'dscb' + (++dsBridge.n);
            window[name] = function (r) { show('回调 ' + method + '：' + JSON.stringify(r.data)); cb(r.data); };
            a._dscbstub = name;
        }
        show('调用 ' + method + '(' + JSON.stringify(a.data) + ')');
        var r = window._dsbridge ? window._dsbridge.call(method, JSON.stringify(a)) : '{"code":-1}';
        return JSON.parse(r || '{}').data;
    },
    register: function (name, fn) { dsBridge.h[name] = fn; }
};
window._handleMessageFromNative = function (m) {
    var args = JSON.parse(m.data), f = dsBridge.h[m.method];
    show('收到 ' + m.method + '：' + args.join(', '));
    var ret = f ? f.apply(null, args) : null;
    if (window._dsbridge) window._dsbridge.returnValue(JSON.stringify({id: m.callbackId, data: ret === undefined ? null : ret}));
};
function show(text) {
    var p = document.createElement('pre');
    p.textContent = text;
    document.getElementById('log').appendChild(p);
}
/* 每个按钮：[文字, 方法, 参数]；参数可为返回参数的函数。 */
function buttons(list) {
    var box = document.getElementById('buttons');
    list.forEach(function (b) {
        var e = document.createElement('button');
        e.textContent = b[0];
        e.onclick = function () { dsBridge.call(b[1], typeof b[2] == 'function' ? b[2]() : b[2], b[3]); };
        box.appendChild(e);
        box.appendChild(document.createElement('br'));
    });
}
window.addEventListener('load', function () {
    if (window._dsbridge) window._dsbridge.call('_dsb.dsinit', '{}');
});
